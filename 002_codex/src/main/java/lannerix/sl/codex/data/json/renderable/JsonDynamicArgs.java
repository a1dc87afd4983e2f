/*
 * Holds one dynamic argument read from codex JSON and turns it into tooltip text for an item
 * stack. resolve parses argTargetType and dispatches to one of three builders: a key-mapping name,
 * a translated text, or a number. The number comes from a base value or the stack's main-hand
 * modifiers and passes through MathematicsOperation and an optional format string. Each builder
 * styles its result with ParsingUtil.extractStyle on colorKey.
 */
package lannerix.sl.codex.data.json.renderable;

import com.google.common.collect.Multimap;

import java.util.Locale;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import lannerix.sl.codex.utilities.ParsingUtil;
import lannerix.sl.library.core.exceptions.OutrangePacketException;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;
import lannerix.sl.library.runtime.policy.error.ErrorPolicy;

public final class JsonDynamicArgs {
    /**
     * No member of this class assigns these fields, and each method checks the ones it uses for
     * null or emptiness before relying on them.
     */
    private String argTargetType, translatableKey, colorKey, operation, format;
    private Double baseValue, modifier;

    public Object resolve(ItemStack stack){
        ArgTargetType type = parseArgTargetType();

        // A missing or empty argTargetType gives null, so resolve returns a plain empty String
        // rather than a Component.
        if (type == null){
            return "";
        }

        return switch (type){
            case KEY_BINDING -> this.getTranslatableBinding();
            case SCRIPTED_TEXT -> this.getTranslatableText();
            case DAMAGE_OPERATION -> this.getTranslatableDamage(stack);
        };
    }
    public Component getTranslatableText(){
        if (this.translatableKey != null && !this.translatableKey.isEmpty()){
            return Component.m_237115_(this.translatableKey).m_130948_(ParsingUtil.extractStyle(colorKey,false));
        }
        return Component.m_237119_();
    }
    public Component getTranslatableBinding() {
        if (this.translatableKey != null && !this.translatableKey.isEmpty()) {
            // Look up a registered key mapping by its name
            KeyMapping mapping = null;
            // Matching is exact against each mapping's m_90860_ value and the first match wins.
            // With no match, translatableKey is used as a translation key instead.
            for(KeyMapping k : Minecraft.m_91087_().f_91066_.f_92059_) {
                if(k.m_90860_().equals(this.translatableKey)) {
                    mapping = k;
                    break;
                }
            }
            Component keyDisplayName;
            if(mapping != null) {
                keyDisplayName = mapping.m_90863_();
            } else keyDisplayName = Component.m_237115_(this.translatableKey);

            return keyDisplayName.m_6881_().m_130948_(ParsingUtil.extractStyle(colorKey, false));
        }
        return Component.m_237119_();
    }
    public Component getTranslatableDamage(ItemStack stack) {
        Double result = this.parseAndGetValueForOperation(stack);

        if (result == null) {
            return Component.m_237113_("NaN");
        }

        String formattedValue;

        if (this.format == null || this.format.isEmpty()) {
            formattedValue = String.valueOf(result);
        } else {
            // Locale.ROOT keeps the decimal separator fixed regardless of the player's locale; for
            // example, format "%.1f" with result 9.0 gives "9.0".
            formattedValue = String.format(Locale.ROOT, this.format, result);
        }

        return Component.m_237113_(formattedValue).m_130948_(ParsingUtil.extractStyle(colorKey, false));
    }

    /**
     * The starting value is baseValue if set, else the stack's computed damage, else 0; operation
     * is then applied with modifier. Example: baseValue null and main-hand modifiers of 3 and 2
     * give 6.0, and operation "multiplication" with modifier 1.5 gives 9.0.
     */
    public  Double parseAndGetValueForOperation(ItemStack stack) {
        double value;

        if (this.baseValue != null) {
            value = this.baseValue;
        }else if (stack != null) {
            value = getItemAttackDamage(stack);
        }else {
            value = 0d;
        }

        if (this.operation == null || this.operation.isEmpty()) {
            return value;
        }

        // An operation name that is no MathematicsOperation makes valueOf throw inside the task.
        // The unchanged value is passed to getOrDefault as its default under IGNORE_ERROR.
        return PolicyRuntimeTasks.getOrDefault(ErrorPolicy.IGNORE_ERROR, () ->{
            MathematicsOperation op = MathematicsOperation.valueOf(this.operation.toUpperCase(Locale.ROOT));
            return op.operate(value,this.modifier);
        },value);
    }

    private double getItemAttackDamage(ItemStack stack) {
        // Starts from 1.0 and adds the m_22218_ value of every MAINHAND modifier keyed by
        // Attributes.f_22281_, ignoring each modifier's own operation type.
        double totalDamage = 1.0;

        Multimap<Attribute, AttributeModifier> modifiers = stack.m_41638_(EquipmentSlot.MAINHAND);

        for (Map.Entry<Attribute, AttributeModifier> entry : modifiers.entries()) {
            if (entry.getKey().equals(Attributes.f_22281_)) {
                totalDamage += entry.getValue().m_22218_();
            }
        }

        return totalDamage;
    }
    public  ArgTargetType parseArgTargetType(){
        if (this.argTargetType != null && !this.argTargetType.isEmpty()){
            try {
                // Matching is case-insensitive, so "key_binding" maps to KEY_BINDING. An unknown
                // name is rethrown as OutrangePacketException instead of being treated like a
                // missing type.
                return ArgTargetType.valueOf(this.argTargetType.toUpperCase(Locale.ROOT));
            }catch (IllegalArgumentException e) {
                throw new OutrangePacketException("Unknown ArgTargetType: " + this.argTargetType);
            }
        }
        return null;
    }
    public enum ArgTargetType {
        KEY_BINDING,DAMAGE_OPERATION,SCRIPTED_TEXT
    }
    /**
     * Each operation returns baseValue unchanged when operatorValue is null. DIVISION does the
     * same for 0, so 6.0 divided by 0 yields 6.0 rather than Infinity.
     */
    public enum MathematicsOperation {
        SUBTRACT{
            @Override
            public Double operate(Double baseValue, Double operatorValue) {
                return operatorValue == null ? baseValue : baseValue - operatorValue;
            }
        },ADDITION{
            @Override
            public Double operate(Double baseValue, Double operatorValue) {
                return operatorValue == null ? baseValue : baseValue + operatorValue;
            }
        },MULTIPLICATION{
            @Override
            public Double operate(Double baseValue, Double operatorValue) {
                return operatorValue == null ? baseValue : baseValue * operatorValue;
            }
        },DIVISION{
            @Override
            public Double operate(Double baseValue, Double operatorValue) {
                if (operatorValue == null || operatorValue == 0) {
                    return baseValue;
                }
                return baseValue / operatorValue;
            }
        };
        public abstract Double operate(Double baseValue, Double operatorValue);
    }
}
