/*
 * Registers the command tree under sl module epicfight, which lists weapon categories, all skills,
 * or the skills of one loaded mod in one skill category. Each query reads Epic Fight's registries
 * when it runs and formats the result as chat text. It returns a Brigadier result: 1 for the plain
 * lists, the match count for a filtered lookup, and 0 on bad input. Tab completion for the mod id
 * and the skill type comes from SLMEpicFightCommandsProviders.
 */
package lannerix.sl.epicfight.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

import yesman.epicfight.api.data.reloader.SkillManager;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.world.capabilities.item.WeaponCategory;

public class SLMEpicFightCommands {

    /**
     * getSkills has two branches. For-All-As-All executes with no arguments. For takes a one-word
     * modId, then the literal As, then a one-word skillType, and only that full path executes, so
     * stopping after modId leaves the command incomplete.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("sl")
                .then(Commands.m_82127_("module")
                        .then(Commands.m_82127_("epicfight")

                                .then(Commands.m_82127_("getWeaponCategoryList")
                                        .executes(ctx -> getWeaponCategoryList(ctx.getSource())))

                                .then(Commands.m_82127_("getSkills")
                                        .then(Commands.m_82127_("For-All-As-All")
                                                .executes(ctx -> getAllSkills(ctx.getSource())))
                                        .then(Commands.m_82127_("For")
                                                .then(Commands.m_82129_("modId", StringArgumentType.word())
                                                        .suggests(SLMEpicFightCommandsProviders.MOD_ID_TYPE_EPICFIGHT_SUGGESTIONS)
                                                        .then(Commands.m_82127_("As")
                                                        .then(Commands.m_82129_("skillType", StringArgumentType.word())
                                                                .suggests(SLMEpicFightCommandsProviders.SKILL_ALL_TYPE_SUGGESTIONS)
                                                                .executes(ctx -> getSkillsFor(
                                                                        ctx.getSource(),
                                                                        StringArgumentType.getString(ctx, "modId"),
                                                                        StringArgumentType.getString(ctx, "skillType")
                                                                )))))))
                        )
                ));
    }

    /**
     * Joins every universal WeaponCategory value's toString with commas, then lowercases the whole
     * string with Locale.ROOT. For example, values SWORD and AXE become sword, axe.
     */
    private static int getWeaponCategoryList(CommandSourceStack source) {
        String categories = WeaponCategory.ENUM_MANAGER.universalValues()
                .stream()
                .map(Object::toString)
                .collect(Collectors.joining(", "))
                .toLowerCase(Locale.ROOT);

        source.m_288197_(() ->
                Component.m_237113_("List of all WeaponCategories in your Instance: " + categories)
                        .m_130940_(ChatFormatting.YELLOW),true);
        return 1;
    }

    /**
     * Same joining and lowercasing as getWeaponCategoryList, but over every skill in
     * SkillManager's registry, so skills from all mods appear together.
     */
    private static int getAllSkills(CommandSourceStack source){
        String skills = SkillManager.getSkillRegistry()
                .getValues()
                .stream()
                .map(Object::toString)
                .collect(Collectors.joining(", "))
                .toLowerCase(Locale.ROOT);

        source.m_288197_(() ->
                Component.m_237113_("List of all Skills in your Instance: " + skills)
                        .m_130940_(ChatFormatting.YELLOW),true);
        return 1;
    }

    /**
     * The checks run in order: the mod must be loaded, then skillType must parse. Either failure
     * sends a red message and returns 0 before the registry is scanned.
     */
    private static int getSkillsFor(CommandSourceStack source, String modId, String skillType){
        if (!ModList.get().isLoaded(modId)){
            source.m_81352_(Component.m_237113_("The assigned Mod ID was not found in your instance").m_130940_(ChatFormatting.RED));
            return 0;
        }

        SkillCategories parseType = SLMEpicFightCommands.parseSkillCategory(skillType);

        if (parseType == null) {
            source.m_81352_(Component.m_237113_("Invalid skill category: " + skillType).m_130940_(ChatFormatting.RED));
            return 0;
        }

        // Keeps a skill only when its category is the parsed one and its registry name's m_135827_
        // value equals modId exactly, so case must match.
        List<Skill> skills = SkillManager.getSkillRegistry().getValues().stream()
                .filter(s -> s.getCategory() == parseType)
                .filter(s -> s.getRegistryName().m_135827_().equals(modId))
                .toList();

        // A loaded mod with no matching skills still counts as success and returns 1, not 0.
        if (skills.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("No skills found for mod '" + modId + "' and category '" + parseType.name().toLowerCase() + "'").m_130940_(ChatFormatting.YELLOW), false);
            return 1;
        }

        MutableComponent msg = Component.m_237113_("Skills from '" + modId + "' [" + parseType.name().toLowerCase() + "]:\n").m_130940_(ChatFormatting.GOLD);
        skills.forEach(s -> msg.m_7220_(Component.m_237113_(" - " + s.getRegistryName()).m_130940_(ChatFormatting.YELLOW)));
        source.m_288197_(() -> msg, false);

        // The match count is the command result; for example, three matching skills give 3.
        return skills.size();
    }

    /**
     * Maps a skillType word to a SkillCategories constant without regard to case, and returns null
     * for anything else, which getSkillsFor reports as invalid. The word mobility maps to MOVER,
     * so the word typed differs from the constant's name.
     */
    @Nullable
    public static SkillCategories parseSkillCategory(String skillType) {
        return switch (skillType.toLowerCase()) {
            case "dodge" -> SkillCategories.DODGE;
            case "guard" -> SkillCategories.GUARD;
            case "identity" -> SkillCategories.IDENTITY;
            case "passive" -> SkillCategories.PASSIVE;
            case "weapon_passive" -> SkillCategories.WEAPON_PASSIVE;
            case "weapon_innate" -> SkillCategories.WEAPON_INNATE;
            case "mobility" -> SkillCategories.MOVER;
            default -> null;
        };
    }


    /**
     * Called statically because the mod constructor registers this class on
     * MinecraftForge.EVENT_BUS as a Class.
     */
    @SubscribeEvent
    public static void registerCommandEvent(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }
}
