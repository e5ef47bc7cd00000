// Stand-in for the game's EntityDataSerializers: only the members this mod calls.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> BYTE = serializer();
    public static final EntityDataSerializer<Integer> INT = serializer();
    public static final EntityDataSerializer<Float> FLOAT = serializer();
    public static final EntityDataSerializer<Boolean> BOOLEAN = serializer();

    private static <T> EntityDataSerializer<T> serializer() {
        return new EntityDataSerializer<>() {
        };
    }
}
