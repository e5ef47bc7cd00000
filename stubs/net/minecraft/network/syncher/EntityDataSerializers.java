// Stand-in for the game's EntityDataSerializers: only the members this mod calls.
package net.minecraft.network.syncher;

import java.util.function.Function;
import java.util.function.IntFunction;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> BYTE = viaInt(Byte::intValue, i -> (byte) i);
    public static final EntityDataSerializer<Integer> INT = viaInt(i -> i, i -> i);
    public static final EntityDataSerializer<Float> FLOAT = viaInt(Float::floatToIntBits, Float::intBitsToFloat);
    public static final EntityDataSerializer<Boolean> BOOLEAN = viaInt(b -> b ? 1 : 0, i -> i != 0);

    private static <T> EntityDataSerializer<T> viaInt(Function<T, Integer> write, IntFunction<T> read) {
        return EntityDataSerializer.forValueType(new StreamCodec<RegistryFriendlyByteBuf, T>() {
            public T decode(RegistryFriendlyByteBuf buffer) {
                return read.apply(buffer.readVarInt());
            }

            public void encode(RegistryFriendlyByteBuf buffer, T value) {
                buffer.writeVarInt(write.apply(value));
            }
        });
    }
}
