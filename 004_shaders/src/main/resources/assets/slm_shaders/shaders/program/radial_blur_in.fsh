#version 150

uniform sampler2D DiffuseSampler;
in vec2 texCoord;
out vec4 fragColor;

uniform float Strength;
uniform int Samples;
uniform float Progress;
uniform vec2 FocalUV;

void main() {
    vec2 dir = (FocalUV - texCoord) * Strength * Progress;
    vec3 sum = vec3(0.0);
    for (int i = 0; i < Samples; i++) {
        sum += texture(DiffuseSampler, texCoord + dir * float(i) / float(Samples)).rgb;
    }
    fragColor = vec4(sum / float(Samples), 1.0);
}
