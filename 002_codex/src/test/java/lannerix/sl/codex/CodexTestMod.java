/*
 * Test mod that registers seven items, one per codex case the tests need. They cover weapons with
 * and without sections, an armor plate, two curios rings, and a plain item in implemented and
 * unimplemented form. Each item's constructor flags decide which sections the tooltip hint lists.
 */
package lannerix.sl.codex;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import lannerix.sl.codex.interfaces.armor.IArmorCodex;
import lannerix.sl.codex.interfaces.core.ICodex;
import lannerix.sl.codex.interfaces.curios.ICuriosCodex;
import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;
import lannerix.sl.codex.interfaces.renderable.epicfight.IInnateSkillCodex;

/** A mod with codex items, as another mod would write them. */
@Mod("codextest")
public class CodexTestMod {
    /**
     * Blade's arguments are description, passives, skills; CHARM's slot is the string "null", and
     * DRAFT is the unimplemented Gem.
     */
    public static final Item BLADE = new Blade(true, false, true), BARE_BLADE = new Blade(false, false, false),
            PLATE = new Plate(), RING = new Ring("ring"), CHARM = new Ring("null"), GEM = new Gem(false), DRAFT = new Gem(true);

    /**
     * Items are registered under the codextest namespace, so their ids, such as codextest:plate,
     * match the codex data files the tests provide.
     */
    public CodexTestMod() {
        register("blade", BLADE);
        register("bare_blade", BARE_BLADE);
        register("plate", PLATE);
        register("ring", RING);
        register("charm", CHARM);
        register("gem", GEM);
        register("draft", DRAFT);
    }

    private static void register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("codextest", name), item);
    }

    /**
     * Holds the four ICodex flags as fixed values; the tooltip turns the true ones into section
     * names.
     */
    static class CodexItem extends Item implements ICodex {
        private final boolean unImplemented, description, passives, skills;

        /**
         * The argument order is unImplemented, description, passives, skills, and subclasses must
         * pass them in that order.
         */
        CodexItem(boolean unImplemented, boolean description, boolean passives, boolean skills) {
            this.unImplemented = unImplemented;
            this.description = description;
            this.passives = passives;
            this.skills = skills;
        }

        @Override public boolean isUnImplemented() { return unImplemented; }
        @Override public boolean existDescription() { return description; }
        @Override public boolean existPassives() { return passives; }
        @Override public boolean existSkills() { return skills; }
    }

    /** A weapon with an innate skill and 6 attack damage. */
    static class Blade extends CodexItem implements IInnateSkillCodex {
        /**
         * Passes false for unImplemented, so no Blade is unimplemented.
         */
        Blade(boolean description, boolean passives, boolean skills) { super(false, description, passives, skills); }

        /**
         * WEAPON is what makes the hint say "weapon codex" and K open the weapon screen.
         */
        @Override public CodexItemType getItemType() { return CodexItemType.WEAPON; }
        /**
         * Returning false adds "innate skill" to the hint even when every other flag is off.
         */
        @Override public boolean isUnImplementedInnateSkill() { return false; }

        /**
         * Only the main hand carries the damage modifier, applied as ADDITION; each call builds a
         * new modifier with a fresh random UUID.
         */
        @Override public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
            return slot != EquipmentSlot.MAINHAND ? ImmutableMultimap.of()
                    : ImmutableMultimap.of(Attributes.f_22281_, new AttributeModifier(UUID.randomUUID(), "blade", 6, AttributeModifier.Operation.ADDITION));
        }
    }

    static class Plate extends CodexItem implements IArmorCodex {
        /**
         * Description and passives are on, matching the hint "description, passives".
         */
        Plate() { super(false, true, true, false); }
    }

    static class Ring extends CodexItem implements ICuriosCodex {
        private final String slot;

        /**
         * Only passives are on; the slot string is what the curios check reads, and the test shows
         * that "null" opens no screen.
         */
        Ring(String slot) { super(false, false, true, false); this.slot = slot; }

        @Override public String curiosSlot() { return slot; }
    }

    static class Gem extends CodexItem implements IRenderableItemCodex {
        /**
         * Only description is on; the flag chooses between GEM and the unimplemented DRAFT.
         */
        Gem(boolean unImplemented) { super(unImplemented, true, false, false); }

        /**
         * ITEM makes the hint say "item codex" and K open the item screen.
         */
        @Override public CodexItemType getItemType() { return CodexItemType.ITEM; }
    }
}
