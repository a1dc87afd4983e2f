/*
 * Runs the slm_epicfight chat commands through a started stub game and checks the text each one
 * sends back. Each test registers its weapon categories or skills before EpicFightGame.start, and
 * the shown tests always keep that order. last reads the newest chat line of a player. suggest
 * asks the server's command dispatcher for tab completions, using a command source built on the
 * server player. Server commands reply into serverPlayer.messages, while the weaponry reload
 * replies into localPlayer.messages.
 */
package lannerix.sl.epicfight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;

import lannerix.sl.epicfight.model.weaponry.ShapeJsonReaderSystem;
import stubs.Launcher;

import yesman.epicfight.api.data.reloader.SkillManager;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.world.capabilities.item.WeaponCategory;

class CommandsTest {
    /**
     * Registered under testmod, and expected back in the list in lower case, as great_blade and
     * spear.
     */
    enum Categories implements WeaponCategory { GREAT_BLADE, SPEAR }

    /**
     * A skill with only a namespace, a name and a category, which is all the getSkills filters
     * sort by.
     */
    static class PlainSkill extends Skill {
        PlainSkill(String namespace, String name, SkillCategories category) {
            super(new SkillBuilder<>(new ResourceLocation(namespace, name), category));
        }
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, so call it only after a command has
     * replied.
     */
    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }

    /**
     * join blocks until the completion future finishes. The typed text has no leading slash,
     * unlike the strings given to game.command.
     */
    private static List<String> suggest(Launcher game, String typed) {
        return game.serverCommands.getCompletionSuggestions(typed, new net.minecraft.commands.CommandSourceStack(game.serverPlayer, 4)).join().getList();
    }

    @Test
    void weaponCategoryListNamesEveryRegisteredCategory() {
        WeaponCategory.ENUM_MANAGER.registerEnumCls("testmod", Categories.class);
        Launcher game = EpicFightGame.start();

        game.command("/sl module epicfight getWeaponCategoryList");

        String listed = last(game.serverPlayer.messages);
        assertTrue(listed.startsWith("List of all WeaponCategories in your Instance: "), listed);
        assertTrue(listed.contains("great_blade") && listed.contains("spear"), listed);
    }

    @Test
    void getSkillsListsFiltersRefusesAndSuggests() {
        // testmod gets one dodge skill and one guard skill, and othermod gets one dodge skill, so
        // the filter testmod with dodge should keep exactly quick_step.
        for (Skill skill : List.of(new PlainSkill("testmod", "quick_step", SkillCategories.DODGE),
                new PlainSkill("testmod", "iron_wall", SkillCategories.GUARD), new PlainSkill("othermod", "roll", SkillCategories.DODGE)))
            SkillManager.getSkillRegistry().register(skill.getRegistryName(), skill);
        Launcher game = EpicFightGame.start();
        List<String> chat = game.serverPlayer.messages;

        // For-All-As-All applies no filter, so the skills of both mods appear in one reply.
        game.command("/sl module epicfight getSkills For-All-As-All");
        assertTrue(last(chat).contains("testmod:quick_step") && last(chat).contains("othermod:roll"), last(chat));

        // A successful lookup returns 1, and the category is matched without regard to case: Dodge
        // is reported as [dodge].
        assertEquals(1, game.command("/sl module epicfight getSkills For testmod As Dodge"));
        assertEquals("Skills from 'testmod' [dodge]:\n - testmod:quick_step", last(chat));
        // mobility is accepted but reported as category 'mover'. No testmod skill has that
        // category, so the reply is the empty-result line.
        game.command("/sl module epicfight getSkills For testmod As mobility");
        assertEquals("No skills found for mod 'testmod' and category 'mover'", last(chat));
        // Failures return 0, both for a mod id that is not loaded and for a category name that
        // matches none.
        assertEquals(0, game.command("/sl module epicfight getSkills For nomod As dodge"));
        assertEquals("The assigned Mod ID was not found in your instance", last(chat));
        assertEquals(0, game.command("/sl module epicfight getSkills For testmod As sprint"));
        assertEquals("Invalid skill category: sprint", last(chat));

        // After For, the suggestions are mod ids. After As with the prefix weapon, only the two
        // weapon categories are offered, in exactly this order.
        List<String> modIds = suggest(game, "sl module epicfight getSkills For ");
        assertTrue(modIds.contains("testmod") && modIds.contains("othermod"), modIds::toString);
        assertEquals(List.of("weapon_passive", "weapon_innate"), suggest(game, "sl module epicfight getSkills For testmod As weapon"));
    }

    @Test
    void clientReloadCommandPrintsItsLinesAndReadsTheWeaponryFiles() {
        Launcher game = EpicFightGame.start();

        // Replies to the local player, not the server player. Afterwards ShapeJsonReaderSystem's
        // map holds the file under its full path, testmod:weaponry/blade.json, and its shape field
        // reads blade.
        assertEquals(1, game.command("/sl module epicfight reloadWeaponryData"));

        List<String> chat = game.localPlayer.messages;
        assertEquals(List.of("Reassigning configuration sequence for Weaponry Data!", "Done!"), chat.subList(chat.size() - 2, chat.size()));
        assertEquals("blade", ShapeJsonReaderSystem.getWeaponryParams().get(new ResourceLocation("testmod", "weaponry/blade.json"))
                .getAsJsonObject().get("shape").getAsString());
    }
}
