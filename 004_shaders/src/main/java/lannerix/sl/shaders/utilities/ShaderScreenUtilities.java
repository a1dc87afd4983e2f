/*
 * Converts world positions to screen fractions and sets effect uniforms by name, but only when the
 * effect has them. projectToScreen builds a view matrix from the camera with getViewMatrix,
 * combines it with the current projection matrix, and maps the result to a 0 to 1 range with y
 * flipped. projectToScreenNormalized and debugProjection build on it.
 */
package lannerix.sl.shaders.utilities;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Objects;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector4f;

@SuppressWarnings("unused")
public class ShaderScreenUtilities {

    /**
     * Projects a 3D world position into 2D screen coordinates.
     * Uses the camera's view matrix and vanilla's projection matrix.
     */
    public static Vec3 projectToScreen(Vec3 worldPos) {
        Minecraft mc = Minecraft.m_91087_();
        Camera camera = mc.f_91063_.m_109153_();

        Matrix4f viewMatrix = getViewMatrix(camera);
        Matrix4f projectionMatrix = RenderSystem.getProjectionMatrix();

        // Projection is multiplied on the left, so a point is first moved into view space and then
        // projected.
        Matrix4f viewProj = new Matrix4f(projectionMatrix).mul(viewMatrix);

        Vector4f pos = new Vector4f((float) worldPos.f_82479_, (float) worldPos.f_82480_, (float) worldPos.f_82481_, 1.0f);

        pos.mul(viewProj);

        // After this divide, x and y lie in -1 to 1 for on-screen points. When w is zero, the
        // divide is skipped and the raw values are returned.
        if (pos.w != 0) {
            pos.div(pos.w);
        }

        // Example: a divided x of 0.5 gives 0.75, and a divided y of 0.5 gives 1 minus 0.75, or
        // 0.25. So y grows downward from the top edge, and z keeps the depth after division.
        float x = pos.x * 0.5f + 0.5f;
        float y = 1.0f - (pos.y * 0.5f + 0.5f);

        return new Vec3(x, y, pos.z);
    }

    public static Vec2 projectToScreenNormalized(Vec3 worldPos) {
        // projectToScreen already gives fractions of the screen, 0 to 1.
        Vec3 screenCoords = projectToScreen(worldPos);

        float normalizedX = (float) screenCoords.f_82479_;
        float normalizedY = (float) screenCoords.f_82480_;

        return new Vec2(normalizedX, normalizedY);
    }

    /**
     * Computes the view matrix from camera position and rotation.
     */
    public static Matrix4f getViewMatrix(Camera camera) {
        Vec3 camPos = camera.m_90583_();
        float pitch = camera.m_90589_();
        float yaw = camera.m_90590_();

        // JOML appends each rotation and translation on the right, so when applied to a point the
        // translation acts first, then yaw, then pitch.
        Matrix4f viewMatrix = new Matrix4f().identity();

        // Apply rotation first: pitch outside yaw, and yaw turned by half a turn, as the game's
        // renderer does
        viewMatrix.rotateX((float) Math.toRadians(pitch));
        viewMatrix.rotateY((float) Math.toRadians(yaw + 180.0F));

        // Then translation
        viewMatrix.translate(-(float) camPos.f_82479_, -(float) camPos.f_82480_, -(float) camPos.f_82481_);

        return viewMatrix;
    }


    // Debug method to verify projection
    public static void debugProjection(Vec3 worldPos) {
        Minecraft mc = Minecraft.m_91087_();
        Camera camera = mc.f_91063_.m_109153_();

        System.out.println("=== DEBUG Projection ===");
        System.out.println("World Pos: " + worldPos);
        System.out.println("Camera Pos: " + camera.m_90583_());
        System.out.println("Camera Looking at: " + camera.m_253058_());

        // Vector from the camera to the point and its length
        Vec3 toPoint = worldPos.m_82546_(camera.m_90583_());
        System.out.println("Vector to point: " + toPoint);
        System.out.println("Distance to point: " + toPoint.m_82553_());

        // Both calls project the same point, so the normalized line repeats the first two values
        // of the full result.
        Vec3 screenPos = ShaderScreenUtilities.projectToScreen(worldPos);
        Vec2 normalizedPos = ShaderScreenUtilities.projectToScreenNormalized(worldPos);

        System.out.println("Resultado Final, X: " + screenPos.f_82479_ + " Y:" + screenPos.f_82480_ + " S:" + screenPos.f_82481_);
        System.out.println("Resultado Final Normalizado, X: " + normalizedPos.f_82470_ + " Y: " + normalizedPos.f_82471_);

        System.out.println("=== END DEBUG ===");
    }

    /**
     * The uniform is looked up by name twice. When the effect lacks it, the value is dropped
     * without error, so one caller can serve shaders with different uniform sets.
     */
    public static void setUniformSafe(EffectInstance effect, String name, float value) {
        if (effect.m_108952_(name) != null) Objects.requireNonNull(effect.m_108952_(name)).m_5985_(value);
    }

    public static void setUniformSafe(EffectInstance effect, String name, int value) {
        if (effect.m_108952_(name) != null) Objects.requireNonNull(effect.m_108952_(name)).m_142617_(value);
    }

    public static void setUniformSafe(EffectInstance effect, String name, float[] values) {
        if (effect.m_108952_(name) != null) Objects.requireNonNull(effect.m_108952_(name)).m_5941_(values);
    }
}
