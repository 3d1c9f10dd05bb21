/*
 * Builds the advanced lantern's held-item model from axis-aligned boxes given in 1/16-block pixel
 * units and writes each face as a quad into the buffer of a render type chosen per call.
 * renderFrame draws the frame boxes with a solid render type, and renderGlass draws the single
 * glass box with a translucent culled type and only its four sides. Both go through draw, which
 * converts pixel coordinates and UVs to fractions, then through quad and vertex, which emit four
 * vertices with white colour and the caller's light and overlay. The active flag only swaps
 * textures; the geometry is the same either way.
 */
package com.zalvelor.lurelantern.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.Identifier;

import org.joml.Matrix4f;

/**
 * Client-owned Advanced Lure Lantern hand mesh: a metal frame and a separate glass box, each with
 * an active texture variant.
 */
public final class AdvancedLanternHandMesh {
    /**
     * Not instantiable; every member is static.
     */
    private AdvancedLanternHandMesh() {}

    private static final Identifier METAL = tex("advanced_lure_lantern");
    private static final Identifier METAL_ACTIVE = tex("advanced_lure_lantern_active");
    private static final Identifier GLASS = tex("advanced_lure_lantern_glass");
    private static final Identifier GLASS_ACTIVE = tex("advanced_lure_lantern_glass_active");

    /**
     * For example, "advanced_lure_lantern" becomes
     * lurelantern:textures/block/advanced_lure_lantern.png.
     */
    private static Identifier tex(String name) {
        return Identifier.fromNamespaceAndPath("lurelantern", "textures/block/" + name + ".png");
    }

    /**
     * Corners are in pixels, where 16 is one block. uv holds one {u0, v0, u1, v1} entry per face
     * in texture pixels, in the face order used by draw: -Z, +Z, +X, -X, top, bottom.
     */
    private record Cube(float x0, float y0, float z0, float x1, float y1, float z1, float[][] uv) {}

    /**
     * All of these boxes span x and z 4..12, an 8-pixel footprint centred in the block, except the
     * cap and the handle. The top of the handle is the highest point, at y 14.
     */
    private static final Cube[] FRAME = {
        // Bottom and top plates with the four corner posts.
        new Cube(4, 0, 4, 12, 2, 12, new float[][]{{0,9,8,11},{0,9,8,11},{0,9,8,11},{0,9,8,11},{0,9,8,11},{0,9,8,11}}),
        new Cube(4, 8, 4, 12, 10, 12, new float[][]{{0,0,8,2},{0,0,8,2},{0,0,8,2},{0,0,8,2},{0,0,8,2},{0,0,8,2}}),
        new Cube(4, 2, 4, 5, 8, 5, new float[][]{{12,1,13,8},{12,1,13,8},{12,1,13,8},{12,1,13,8},{12,1,13,8},{12,1,13,8}}),
        new Cube(4, 2, 11, 5, 8, 12, new float[][]{{12,1,13,8},{12,1,13,8},{12,1,13,8},{12,1,13,8},{12,1,13,8},{12,1,13,8}}),
        new Cube(11, 2, 4, 12, 8, 5, new float[][]{{12,1,13,8},{12,1,13,8},{12,1,13,8},{12,1,13,8},{12,1,13,8},{12,1,13,8}}),
        new Cube(11, 2, 11, 12, 8, 12, new float[][]{{12,1,13,8},{12,1,13,8},{12,1,13,8},{12,1,13,8},{12,1,13,8},{12,1,13,8}}),
        // Raised cap.
        new Cube(6, 10, 6, 10, 11, 10, new float[][]{{0,10,4,11},{0,10,4,11},{0,10,4,11},{0,10,4,11},{0,10,4,11},{0,10,4,11}}),
        // Handle on top.
        new Cube(6.5f, 11, 7, 7.5f, 13, 9, new float[][]{{10,1,11,4},{10,1,11,4},{10,1,11,4},{10,1,11,4},{10,1,11,4},{10,1,11,4}}),
        new Cube(8.5f, 11, 7, 9.5f, 13, 9, new float[][]{{10,1,11,4},{10,1,11,4},{10,1,11,4},{10,1,11,4},{10,1,11,4},{10,1,11,4}}),
        new Cube(6.5f, 13, 7, 9.5f, 14, 9, new float[][]{{0,10,4,11},{0,10,4,11},{0,10,4,11},{0,10,4,11},{0,10,4,11},{0,10,4,11}})
    };

    /**
     * Sits one pixel inside the corner posts, at 5..11, and fills the height between the plates,
     * from y 2 to y 8.
     */
    private static final Cube[] WINDOW = {
        // Glass box; only its four sides are drawn.
        new Cube(5, 2, 5, 11, 8, 11, new float[][]{{5,3,11,9},{5,3,11,9},{5,3,11,9},{5,3,11,9},{5,3,11,9},{5,3,11,9}}),
    };

    public static void renderFrame(boolean active, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // The same box list is used for both textures; only the texture chosen inside the solid
        // render type changes.
        draw(FRAME, buffers.getBuffer(RenderType.entitySolid(active ? METAL_ACTIVE : METAL)), pose.last().pose(), light, overlay, false);
    }

    public static void renderGlass(boolean active, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // Passing true limits draw to faces 0-3, so no glass is drawn over the frame's plates.
        draw(WINDOW, buffers.getBuffer(RenderType.itemEntityTranslucentCull(active ? GLASS_ACTIVE : GLASS)), pose.last().pose(), light, overlay, true);
    }

    /**
     * Each coordinate is divided by 16 to convert it to block units; for example, x0 = 4 becomes
     * 0.25. Texture pixels are also divided by 16, which assumes a 16-pixel texture. Every cube
     * still needs all six uv entries, because the frame reads faces 4 and 5.
     */
    private static void draw(Cube[] cubes, VertexConsumer out, Matrix4f mat, int light, int overlay, boolean glassOnlySides) {
        for (Cube c : cubes) {
            float x0 = c.x0()/16f, y0 = c.y0()/16f, z0 = c.z0()/16f, x1 = c.x1()/16f, y1 = c.y1()/16f, z1 = c.z1()/16f;
            // The side index selects both the uv entry and the switch case below, so both must
            // keep the same face order.
            for (int side = 0; side < (glassOnlySides ? 4 : 6); side++) {
                float[] uv = c.uv()[side];
                float u0 = uv[0]/16f, v0 = uv[1]/16f, u1 = uv[2]/16f, v1 = uv[3]/16f;
                switch (side) {
                    // Each case lists a face's corners bottom, top, top, bottom, as quad expects,
                    // along with that face's outward normal.
                    case 0 -> quad(out, mat, x0,y0,z0, x0,y1,z0, x1,y1,z0, x1,y0,z0, u0,v0,u1,v1, 0,0,-1, light, overlay);
                    case 1 -> quad(out, mat, x1,y0,z1, x1,y1,z1, x0,y1,z1, x0,y0,z1, u0,v0,u1,v1, 0,0,1, light, overlay);
                    case 2 -> quad(out, mat, x1,y0,z0, x1,y1,z0, x1,y1,z1, x1,y0,z1, u0,v0,u1,v1, 1,0,0, light, overlay);
                    case 3 -> quad(out, mat, x0,y0,z1, x0,y1,z1, x0,y1,z0, x0,y0,z0, u0,v0,u1,v1, -1,0,0, light, overlay);
                    case 4 -> quad(out, mat, x0,y1,z0, x0,y1,z1, x1,y1,z1, x1,y1,z0, u0,v0,u1,v1, 0,1,0, light, overlay);
                    default -> quad(out, mat, x0,y0,z1, x0,y0,z0, x1,y0,z0, x1,y0,z1, u0,v0,u1,v1, 0,-1,0, light, overlay);
                }
            }
        }
    }

    private static void quad(VertexConsumer out, Matrix4f mat,
            float x0,float y0,float z0, float x1,float y1,float z1,
            float x2,float y2,float z2, float x3,float y3,float z3,
            float u0,float v0,float u1,float v1, float nx,float ny,float nz,
            int light, int overlay) {
        // The fixed UV order here makes the first vertex take (u0, v1) and the third take (u1,
        // v0). In case 0, the corner (x0, y0) gets the bottom-left of the texture rectangle.
        vertex(out, mat, x0,y0,z0,u0,v1,nx,ny,nz,light,overlay);
        vertex(out, mat, x1,y1,z1,u0,v0,nx,ny,nz,light,overlay);
        vertex(out, mat, x2,y2,z2,u1,v0,nx,ny,nz,light,overlay);
        vertex(out, mat, x3,y3,z3,u1,v1,nx,ny,nz,light,overlay);
    }

    private static void vertex(VertexConsumer out, Matrix4f mat, float x, float y, float z,
            float u, float v, float nx, float ny, float nz, int light, int overlay) {
        // White at full alpha leaves the texture colour unchanged. Only the position goes through
        // mat.
        out.addVertex(mat, x, y, z).setColor(255,255,255,255).setUv(u, v)
                .setOverlay(overlay).setLight(light).setNormal(nx, ny, nz);
    }
}
