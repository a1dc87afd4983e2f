#version 150

uniform sampler2D DiffuseSampler;
in vec2 texCoord;
out vec4 fragColor;

uniform vec2 InSize;
uniform float Strength;
uniform float Progress;
uniform float Radius;
uniform float FallOff;
uniform float MaxBlur;
uniform vec2 FocalUV;

void main() {
    float blur = clamp((distance(texCoord, FocalUV) - Radius) / max(FallOff, 1e-4), 0.0, 1.0);
    vec2 px = blur * MaxBlur * Strength * Progress / InSize;
    vec3 sum = vec3(0.0);
    for (int x = -1; x <= 1; x++)
        for (int y = -1; y <= 1; y++)
            sum += texture(DiffuseSampler, texCoord + vec2(x, y) * px).rgb;
    fragColor = vec4(sum / 9.0, 1.0);
}
