// Game stand-in: the host around the mod (loading, players, input).
package standin;

import com.google.gson.*;
import com.google.gson.reflect.*;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.player.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.eventbus.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.fml.loading.*;
import net.minecraftforge.registries.*;

public final class Game {
  public static final Level SERVER_LEVEL = new Level(false);
  public static final List<KeyMapping> KEYS = new ArrayList<>();
  public static final Map<String, PlayerRenderer> SKINS = new LinkedHashMap<>();
  private static final Map<UUID, CompoundTag> SAVES = new HashMap<>();
  public static ServerPlayer player;
  public static AbstractClientPlayer clientPlayer;
  public static AbstractContainerScreen<?> screen;
  public static void load(Dist dist) throws Exception {
    FMLEnvironment.dist = dist;
    // Finds mods with a regular expression over each mods.toml on the class path, where Forge
    // parses the TOML and orders mods by their dependencies.
    for (URL toml : Collections.list(Game.class.getClassLoader().getResources("META-INF/mods.toml"))) {
      Path tomlPath = Path.of(toml.toURI()), root = tomlPath.getParent().getParent();
      List<Class<?>> classes = new ArrayList<>();
      for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList())
        classes.add(Class.forName(root.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.'), false, Game.class.getClassLoader()));
      Matcher mods = Pattern.compile("\\[\\[mods]][^\\[]*?modId\\s*=\\s*\"(\\w+)\"").matcher(Files.readString(tomlPath));
      while (mods.find()) loadMod(mods.group(1), classes);
    }
  }
  private static void loadMod(String modid, List<Class<?>> classes) throws Exception {
    EventBus modBus = new EventBus();
    FMLJavaModLoadingContext.begin(modBus);
    for (Class<?> c : classes)
      if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modid)) c.getConstructor().newInstance();
    for (Class<?> c : classes) {
      Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
      if (subscriber != null && subscriber.modid().equals(modid) && List.of(subscriber.value()).contains(FMLEnvironment.dist))
        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
    }
    InputStream lang = Game.class.getResourceAsStream("/assets/" + modid + "/lang/en_us.json");
    if (lang != null) Component.LANG.putAll(new Gson().fromJson(new InputStreamReader(lang), new TypeToken<Map<String, String>>() {}.getType()));
    // Posts a single RegisterEvent, where Forge posts one per registry, and never posts
    // FMLCommonSetupEvent.
    modBus.post(new RegisterEvent());
    modBus.post(new RegisterCapabilitiesEvent());
    FMLClientSetupEvent setup = new FMLClientSetupEvent();
    if (FMLEnvironment.dist == Dist.CLIENT) {
      RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
      modBus.post(keys);
      KEYS.addAll(keys.mappings);
      SKINS.put("default", new PlayerRenderer());
      SKINS.put("slim", new PlayerRenderer());
      modBus.post(new EntityRenderersEvent.AddLayers(SKINS, new EntityRendererProvider.Context()));
      modBus.post(setup);
    }
    setup.work.forEach(Runnable::run);
  }
  public static ServerPlayer join(UUID id) {
    player = new ServerPlayer(SERVER_LEVEL, id);
    // Restores only data saved by leave during this run, where Minecraft reads player data from
    // the world's save files.
    if (SAVES.containsKey(id)) player.load(SAVES.get(id));
    if (FMLEnvironment.dist == Dist.CLIENT) clientPlayer = new AbstractClientPlayer(new Level(true), id);
    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    return player;
  }
  public static void leave(ServerPlayer left) {
    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(left));
    SAVES.put(left.m_20148_(), left.save());
  }
  public static ServerPlayer respawn(ServerPlayer dead) {
    player = new ServerPlayer(SERVER_LEVEL, dead.m_20148_());
    dead.invalidateCaps();
    MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead));
    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    return player;
  }
  public static void changeDimension(ServerPlayer traveller) { MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(traveller)); }
  public static void gamerule(String rule, boolean value) { SERVER_LEVEL.m_46469_().values.put(rule, value); }
  public static void press(int key) { KEYS.stream().filter(mapping -> mapping.key == key).forEach(KeyMapping::click); }
  /**
   * Fires only client tick events; no server, level or player ticks run here.
   */
  public static void tick() {
    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
  }
  /**
   * Uses a fixed screen size of 427 by 240, where Minecraft passes the window's scaled size.
   */
  public static void show(AbstractContainerScreen<?> shown) { shown.init(427, 240); screen = shown; }
  public static void main(String[] args) throws Exception {
    load(Dist.CLIENT);
    join(UUID.randomUUID());
    System.out.println("menu types: " + ForgeRegistries.MENU_TYPES.keySet());
    KEYS.forEach(key -> System.out.println("key mapping: " + key.name + " on key " + key.key));
    SKINS.forEach((skin, renderer) -> System.out.println(skin + " player renderer: " + renderer.layers.stream().map(l -> l.getClass().getSimpleName()).toList()));
    System.out.println("player has secondary armor: " + player.getCapability(com.alvelor.layeredarmor.capability.ExtraArmorProvider.CAPABILITY).isPresent());
  }
}
