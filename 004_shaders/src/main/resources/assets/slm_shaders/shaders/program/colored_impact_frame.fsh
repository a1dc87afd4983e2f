#version 150

uniform sampler2D DiffuseSampler;
in vec2 texCoord;
out vec4 fragColor;

uniform float Time;
uniform float Intensity;
uniform float Speed;
uniform float ImpactThreshold;
uniform float ImpactThresholdLerp;
uniform float InvertFactor;
uniform float CappedGrayscale;

uniform float Contrast;
uniform vec3 ColorDark;
uniform vec3 ColorLight;

void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    float g = dot(c, vec3(0.299, 0.587, 0.114)) / CappedGrayscale;
    float v = smoothstep(ImpactThreshold - ImpactThresholdLerp, ImpactThreshold + ImpactThresholdLerp, g);
    v = mix(v, 1.0 - v, InvertFactor);
    float k = Intensity * pow(clamp(Time, 0.0, 1.0), 1.0 / Speed);
    v = clamp((v - 0.5) * Contrast + 0.5, 0.0, 1.0);
    fragColor = vec4(mix(c, mix(ColorDark, ColorLight, v), k), 1.0);
}
