/*
 * Degu model used by both the adult and the baby renderer. createBodyLayer builds the mesh, with
 * the collar and tail as children of the body and the head and four legs on the root. The
 * constructor fetches the parts it animates by those same names, so a rename must change both
 * places. Each frame, setupAnim turns the render state's tamed, sitting and dancing flags into
 * collar visibility and offsets on top of the default pose.
 */
package raltevex.vanilla_degus.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

import raltevex.vanilla_degus.DeguMod;

public class DeguModel extends EntityModel<DeguEntityRenderState> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(DeguMod.id("degu"), "main");
    /**
     * Order matters: indices 0 and 1 are the hind legs (z 2.5), indices 0 and 2 are the left legs
     * (x 1.5), and the constructor takes the hind legs by index 0 and 1.
     */
    private static final String[] LEGS = {"left_hind_leg", "right_hind_leg", "left_front_leg", "right_front_leg"};
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart collar;
    private final ModelPart leftHindLeg;
    private final ModelPart rightHindLeg;

    public DeguModel(ModelPart root) {
        super(root);
        this.body = root.getChild("body");
        this.head = root.getChild("head");
        // The collar hangs from the body, so it shifts and tilts with the body when the degu sits.
        this.collar = this.body.getChild("collar");
        this.leftHindLeg = root.getChild(LEGS[0]);
        this.rightHindLeg = root.getChild(LEGS[1]);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        PartDefinition body = root.addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 0).addBox(-2.5F, -2.5F, -4.0F, 5.0F, 5.0F, 8.0F),
                PartPose.offset(0.0F, 18.5F, 0.0F));
        body.addOrReplaceChild("collar",
                CubeListBuilder.create().texOffs(26, 0).addBox(-2.0F, -2.0F, -1.0F, 4.0F, 4.0F, 1.0F),
                PartPose.offset(0.0F, -0.5F, -4.0F));
        body.addOrReplaceChild("tail",
                CubeListBuilder.create().texOffs(26, 5).addBox(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 6.0F),
                PartPose.offsetAndRotation(0.0F, 0.5F, 4.0F, -0.3F, 0.0F, 0.0F));
        root.addOrReplaceChild("head", CubeListBuilder.create()
                        .texOffs(0, 13).addBox(-2.0F, -2.0F, -4.0F, 4.0F, 4.0F, 4.0F)
                        .texOffs(20, 13).addBox(-2.0F, -3.5F, -1.5F, 1.5F, 1.5F, 1.0F)
                        .addBox(0.5F, -3.5F, -1.5F, 1.5F, 1.5F, 1.0F),
                PartPose.offset(0.0F, 18.0F, -4.0F));
        // Even i goes to x 1.5 and odd i to -1.5; i below 2 goes to z 2.5, otherwise -2.5. For i =
        // 3 this puts right_front_leg at (-1.5, 21, -2.5).
        for (int i = 0; i < LEGS.length; i++) {
            root.addOrReplaceChild(LEGS[i],
                    CubeListBuilder.create().texOffs(0, 24).addBox(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F),
                    PartPose.offset(i % 2 == 0 ? 1.5F : -1.5F, 21.0F, i < 2 ? 2.5F : -2.5F));
        }
        return LayerDefinition.create(mesh, 64, 32);
    }

    /**
     * A dancing degu bobs its head once per beat: ageInTicks * tempo / 1200 counts beats (20 ticks
     * a second, tempo in beats a minute).
     */
    @Override
    public void setupAnim(DeguEntityRenderState state) {
        // The base call resets every part to its default pose, so the offsets below start fresh
        // each frame instead of piling up.
        super.setupAnim(state);
        this.collar.visible = state.tamed;
        if (state.sitting) {
            // Model y grows downward, so the body sinks one pixel while the head rises one.
            this.body.y += 1.0F;
            this.body.xRot = -0.5F;
            this.head.y -= 1.0F;
            this.leftHindLeg.xRot = this.rightHindLeg.xRot = -1.4F;
        }
        if (state.dancing) {
            // At 170 bpm and ageInTicks 120, beat = 120 * 170 / 1200 = 17, a whole beat, so the
            // head is at rest; at 17.5 it is the full 1.5 up. The sine in zRot has twice that
            // period, so the tilt swings to opposite sides on alternate beats, up to 0.25 rad.
            float beat = state.ageInTicks * state.currentRecordTempo / 1200.0F;
            this.head.y -= Math.abs(Mth.sin(beat * Math.PI)) * 1.5F;
            this.head.zRot = Mth.sin(beat * Math.PI) * 0.25F;
        }
    }
}
