#version 150

uniform sampler2D DiffuseSampler;
in vec2 texCoord;
out vec4 fragColor;

uniform float Amount;
uniform float Radius;
uniform float Threshold;
uniform float Progress;
uniform vec2 TexelSize;

void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    vec2 o = TexelSize * Radius;
    vec3 blur = (texture(DiffuseSampler, texCoord + vec2(o.x, 0.0)).rgb + texture(DiffuseSampler, texCoord - vec2(o.x, 0.0)).rgb
               + texture(DiffuseSampler, texCoord + vec2(0.0, o.y)).rgb + texture(DiffuseSampler, texCoord - vec2(0.0, o.y)).rgb) / 4.0;
    vec3 diff = c - blur;
    fragColor = vec4(c + diff * Amount * Progress * step(Threshold, length(diff)), 1.0);
}
