// Stand-in for the game's and Forge's start (neither can be had here): loads @Mod classes, builds a small world, runs typed commands and ticks.
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/**
 * java -cp CLASSPATH [-Dstart.dist=DEDICATED_SERVER] [-Dstart.production=false] [-Dstart.gameDir=DIR] [-Dstart.mods=a,b]
 * stubs.Launcher MOD_CLASS... ; then type "/command" or "tick N" lines.
 */
public class Launcher {
    /** The running start (SimpleChannel delivers through it). */
    public static Launcher current;
    private static final Set<String> ADDED_MODS = new LinkedHashSet<>();

    public final Path gameDir;
    public final List<Object> mods = new ArrayList<>();
    public final List<FMLJavaModLoadingContext> contexts = new ArrayList<>();
    public final CommandDispatcher<CommandSourceStack> serverCommands = new CommandDispatcher<>();
    public final CommandDispatcher<CommandSourceStack> clientCommands = new CommandDispatcher<>();
    public final List<Pack> clientPacks = new ArrayList<>();
    public final List<Pack> serverPacks = new ArrayList<>();
    public ResourceManager serverResources;
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel serverLevel = new ServerLevel();
    public final ServerPlayer serverPlayer;
    /** Null on a dedicated server, as is the client level. */
    public final ClientLevel clientLevel;
    public final LocalPlayer localPlayer;
    /** What the last frame drew: the GUI over the game, then the open screen. */
    public GuiGraphics frame;
    /** The op level of the players' command sources (4: the host of a game with cheats on). */
    public int permissionLevel = 4;

    /** A mod id ModList reports as loaded in the next start (an optional mod that is "present"). */
    public static void addMod(String modId) {
        ADDED_MODS.add(modId);
    }

    public static void main(String[] args) throws IOException {
        Launcher start = start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                start.input(line.strip());
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        start.stop();
    }

    public static Launcher start(String... modClassNames) {
        return new Launcher(modClassNames);
    }

    private Launcher(String... modClassNames) {
        current = this;
        FMLEnvironment.dist = Dist.valueOf(System.getProperty("start.dist", "CLIENT"));
        FMLLoader.production = !"false".equals(System.getProperty("start.production"));
        gameDir = FMLPaths.GAMEDIR.get();
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        ModList.get().ids.clear();
        ModList.get().ids.addAll(ADDED_MODS);
        ADDED_MODS.clear();
        NetworkRegistry.CHANNELS.values().forEach(channel -> channel.sentToClients.clear());
        boolean client = FMLEnvironment.dist.isClient();

        List<Class<?>> classes = new ArrayList<>();
        for (String name : modClassNames) {
            try {
                Class<?> type = Class.forName(name);
                classes.add(type);
                ModList.get().ids.add(type.getAnnotation(Mod.class).value());
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("No mod class " + name, e);
            }
        }
        addMandatoryDependencies();
        for (Class<?> type : classes) construct(type);
        // The game's hidden window with a current OpenGL context, for the mods that read pixels (needs a display: xvfb-run)
        if (client && ModList.get().isLoaded("slm_shaders")) Minecraft.m_91087_().m_91268_().openGlContext();
        contexts.forEach(c -> c.configs.forEach((kind, spec) -> {
            Path file = gameDir.resolve("config").resolve(c.modId + "-" + kind.extension() + ".toml");
            try {
                Files.createDirectories(file.getParent());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).build()) {
                config.load();
                spec.acceptConfig(config);
                config.save();
            }
        }));
        postToMods(new FMLCommonSetupEvent());
        if (client) postToMods(new FMLClientSetupEvent());
        if (client) postToMods(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
        if (client) clientPacks.addAll(findPacks(PackType.CLIENT_RESOURCES));
        serverPacks.addAll(findPacks(PackType.SERVER_DATA));
        postToMods(new FMLLoadCompleteEvent());

        serverResources = MultiPackResourceManager.withModResources(PackType.SERVER_DATA, serverPacks);
        server.levels.add(serverLevel);
        serverPlayer = new ServerPlayer(serverLevel, "Player");
        serverLevel.m_7967_(serverPlayer);
        server.players.add(serverPlayer);
        epicFight(serverPlayer);
        if (client) {
            clientLevel = new ClientLevel();
            localPlayer = new LocalPlayer(clientLevel, "Player");
            localPlayer.m_20234_(serverPlayer.m_19879_());
            localPlayer.m_20084_(serverPlayer.m_20148_());
            clientLevel.m_7967_(localPlayer);
            epicFight(localPlayer);
            Minecraft minecraft = Minecraft.m_91087_();
            minecraft.f_91073_ = clientLevel;
            minecraft.f_91074_ = localPlayer;
            minecraft.resourceManager = MultiPackResourceManager.withModResources(PackType.CLIENT_RESOURCES, clientPacks);
        } else {
            clientLevel = null;
            localPlayer = null;
        }

        AddReloadListenerEvent reload = new AddReloadListenerEvent();
        post(reload);
        reload.getListeners().forEach(listener -> listener.reload(serverResources));
        post(new RegisterCommandsEvent(serverCommands));
        if (client) post(new RegisterClientCommandsEvent(clientCommands));
        System.out.println("Started: " + String.join(", ", contexts.stream().map(c -> c.modId).toList()));
    }

    /**
     * Forge starts no mod whose mandatory dependency is missing, so a started mod's mandatory dependencies (a host
     * mod such as Epic Fight, whose stand-in is in stubs/) count as loaded: read from every META-INF/mods.toml.
     */
    private static void addMandatoryDependencies() {
        try {
            for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    Config toml = new TomlParser().parse(reader);
                    List<Config> mods = toml.getOrElse("mods", List.of());
                    for (Config mod : mods) {
                        if (!ModList.get().isLoaded(mod.get("modId"))) continue;
                        List<Config> dependencies = toml.getOrElse(List.of("dependencies", mod.get("modId")), List.of());
                        for (Config dependency : dependencies) {
                            if (Boolean.TRUE.equals(dependency.get("mandatory"))) ModList.get().ids.add(dependency.get("modId"));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Builds the @Mod class with its own context: a constructor taking the context, else a no-arg one. */
    private void construct(Class<?> type) {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(type.getAnnotation(Mod.class).value());
        FMLJavaModLoadingContext.current = context;
        try {
            Object mod;
            try {
                Constructor<?> withContext = type.getDeclaredConstructor(FMLJavaModLoadingContext.class);
                withContext.setAccessible(true);
                mod = withContext.newInstance(context);
            } catch (NoSuchMethodException e) {
                Constructor<?> plain = type.getDeclaredConstructor();
                plain.setAccessible(true);
                mod = plain.newInstance();
            }
            mods.add(mod);
            contexts.add(context);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Mod " + context.modId + " failed to construct", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mod " + context.modId + " cannot be constructed", e);
        } finally {
            FMLJavaModLoadingContext.current = null;
        }
    }

    /** Posts a loading event on every mod bus, then runs the work the mods enqueued. */
    public void postToMods(Event event) {
        for (FMLJavaModLoadingContext context : contexts) context.modEventBus.post(event);
        if (event instanceof ParallelDispatchEvent parallel) parallel.runEnqueuedWork();
    }

    private List<Pack> findPacks(PackType type) {
        AddPackFindersEvent event = new AddPackFindersEvent(type);
        postToMods(event);
        List<Pack> packs = new ArrayList<>();
        event.sources.forEach(source -> source.m_7686_(packs::add));
        return packs;
    }

    /** One line typed into the start: "/command" or "tick N". */
    public void input(String line) {
        if (line.startsWith("/")) command(line);
        else if (line.equals("tick") || line.startsWith("tick ")) tick(line.length() > 4 ? Integer.parseInt(line.substring(5).strip()) : 1);
        else if (!line.isEmpty()) System.out.println("Type /command or tick N");
    }

    /**
     * A chat command, as the game runs it: on the client if its dispatcher knows the first word and parses the whole
     * line, else on the server. Errors go to the player's chat. Returns the command's result, 0 when it failed.
     */
    public int command(String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        String first = command.split(" ", 2)[0];
        CommandSourceStack source = null;
        try {
            if (localPlayer != null && clientCommands.getRoot().getChild(first) != null) {
                source = new CommandSourceStack(localPlayer, permissionLevel);
                CommandContext<CommandSourceStack> parsed = null;
                try {
                    parsed = clientCommands.parse(command, source);
                } catch (CommandSyntaxException notClient) {
                    // not a client command: the server gets it, unless the client knows more of its words
                    if (knownWords(clientCommands, command) > knownWords(serverCommands, command)) throw notClient;
                }
                if (parsed != null) return parsed.getCommand().run(parsed);
            }
            source = new CommandSourceStack(serverPlayer, permissionLevel);
            return serverCommands.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }

    /** How many leading words of the command name nodes of the dispatcher's tree. */
    private static int knownWords(CommandDispatcher<CommandSourceStack> dispatcher, String command) {
        CommandNode<CommandSourceStack> node = dispatcher.getRoot();
        int words = 0;
        for (String word : command.split(" ")) {
            if ((node = node.getChild(word)) == null) break;
            words++;
        }
        return words;
    }

    /**
     * n game ticks. Each tick, in this order: ClientTickEvent START; the local player's tick (PlayerTickEvent START,
     * MovementInputUpdateEvent, PlayerTickEvent END); ServerTickEvent START; each server player's tick (PlayerTickEvent
     * START, END); ServerTickEvent END; ClientTickEvent END; then one frame: the camera set up at the local player,
     * ViewportEvent.ComputeCameraAngles, RenderLevelStageEvent for each stage, RenderGuiEvent.Post, and when a screen is open, its drawing
     * and ScreenEvent.Render.Post. A dedicated server posts the server part only.
     */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            if (localPlayer != null) {
                post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                clientLevel.advanceTime();
                tickPlayer(localPlayer, p -> new MovementInputUpdateEvent(p, localPlayer.f_108618_));
            }
            post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            serverLevel.advanceTime();
            for (ServerPlayer player : server.players) tickPlayer(player, null);
            server.tickCount++;
            post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            if (localPlayer != null) {
                post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
                camera.setup(localPlayer);
                post(new ViewportEvent.ComputeCameraAngles(camera, camera.m_90590_()));
                for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values())
                    post(new RenderLevelStageEvent(stage, new PoseStack(), 1.0F, camera));
                frame = new GuiGraphics();
                post(new RenderGuiEvent.Post(frame));
                Screen screen = Minecraft.m_91087_().f_91080_;
                if (screen != null) {
                    screen.m_88315_(frame, 0, 0, Minecraft.m_91087_().partialTick); // the start has no mouse: it rests at 0, 0
                    post(new ScreenEvent.Render.Post(screen));
                }
            }
        }
    }

    private void tickPlayer(Player player, Function<Player, Event> during) {
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        player.m_8119_();
        if (during != null) post(during.apply(player));
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    /** When ModList reports Epic Fight (a started mod needs it, -Dstart.mods=epicfight, or addMod), its stand-in gives the player a patch. */
    private static void epicFight(Player player) {
        if (ModList.get().isLoaded("epicfight")) EpicFightCapabilities.attach(player);
    }

    private static void post(Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }

    /** Another player at a position: a ServerPlayer on the server and, on a client, a RemotePlayer with the same id and UUID. */
    public ServerPlayer addPlayer(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(serverLevel, name);
        player.m_6034_(x, y, z);
        serverLevel.m_7967_(player);
        server.players.add(player);
        epicFight(player);
        if (clientLevel != null) {
            RemotePlayer remote = new RemotePlayer(clientLevel, name);
            remote.m_20234_(player.m_19879_());
            remote.m_20084_(player.m_20148_());
            remote.m_6034_(x, y, z);
            clientLevel.m_7967_(remote);
            epicFight(remote);
        }
        return player;
    }

    /** End of input: the server stops. */
    public void stop() {
        post(new ServerStoppingEvent());
        if (current == this) current = null;
    }
}
