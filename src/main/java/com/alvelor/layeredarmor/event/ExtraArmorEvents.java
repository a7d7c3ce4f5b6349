/*
 * Makes four extra armor slots held in a player capability count toward damage and attributes,
 * server side only. refresh clears the modifiers it added earlier (tracked per player UUID in
 * APPLIED) and re-adds the non-armor modifiers of matching secondary pieces; it runs on login,
 * respawn, dimension change, clone, death and after secondary wear. On each attack, onAttack
 * splits the raw damage 70/30 between main and secondary armor and stores the reduced total in a
 * thread-local. The onHurt that follows on the same thread takes that record, replaces the hurt
 * amount, and wears both armor sets. Death drops the secondary pieces unless the checked game rule
 * is set.
 */
package com.alvelor.layeredarmor.event;

import com.alvelor.layeredarmor.api.LayeredArmorAPI;
import com.alvelor.layeredarmor.capability.ExtraArmorProvider;
import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "layeredarmor")
public final class ExtraArmorEvents {
    private ExtraArmorEvents() {
    }

    /**
     * One modifier this class added: enough to remove it later by attribute and id.
     */
    private record Applied(Attribute attribute, UUID id) {
    }

    /**
     * Carries numbers from onAttack to onHurt: the raw amount, the two 70/30 shares before armor,
     * and the reduced total to apply.
     */
    private record PendingDamage(float original, float mainShare, float extraShare, float finalDamage) {
    }

    private static EquipmentSlot slotFor(int index) {
        return LayeredArmorAPI.indexToSlot(index);
    }

    // Modifier ids are derived from the slot index, the attribute and the item modifier's own id,
    // so the same piece in the same slot always maps to the same id.
    private static UUID uuidFor(int slotIndex, Attribute attribute, UUID original) {
        // A name-based UUID from a fixed string, so refresh can remove a copy before adding it
        // again without piling up modifiers.
        return UUID.nameUUIDFromBytes(("layeredarmor|" + slotIndex + "|" + attribute + "|" + original)
                .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Player UUID to the modifiers refresh last added for that player; it is emptied by the next
     * refresh and by logout.
     */
    private static final Map<UUID, List<Applied>> APPLIED = new HashMap<>();
    /**
     * Thread-local so the value set in onAttack is read only by the onHurt on the same thread;
     * onAttack clears it first, so a record from an attack that never reached onHurt is not used
     * later.
     */
    private static final ThreadLocal<PendingDamage> PENDING = new ThreadLocal<>();
    private static final float MAIN_SHARE = 0.70f;
    private static final float EXTRA_SHARE = 0.30f;

    /**
     * Removes the previously applied secondary modifiers and re-applies the non-armor attribute
     * modifiers of the secondary pieces from the capability as transient modifiers. Armor and
     * armor toughness are skipped; they are handled in the damage events.
     */
    public static void refresh(Player player) {
        // Attributes are only changed on the server-side level.
        if (player.m_9236_().f_46443_) {
            return;
        }

        // Sweeps leftover modifiers named with this mod's prefix off armor and toughness; the loop
        // below skips those two attributes, so current modifiers are never among them.
        for (Attribute attribute : new Attribute[]{ Attributes.f_22284_, Attributes.f_22285_ }) {
            removeLegacyLayeredModifiers(player, attribute);
        }

        // Removing the entry up front means a player whose secondary slots now give nothing ends
        // with no entry at all.
        List<Applied> previous = APPLIED.remove(player.m_20148_());
        if (previous != null) {
            for (Applied a : previous) {
                AttributeInstance inst = player.m_21051_(a.attribute());
                if (inst != null) {
                    inst.m_22120_(a.id());
                }
            }
        }

        player.getCapability(ExtraArmorProvider.CAPABILITY).ifPresent(cap -> {
            List<Applied> now = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                ItemStack stack = cap.get(i);
                // Skips empty slots and pieces whose own slot differs from the slot they sit in,
                // such as a helmet in the chest position.
                if (!(stack.m_41720_() instanceof ArmorItem armor) || armor.m_40402_() != slotFor(i)) {
                    continue;
                }
                // Asks for the modifiers of the armor's own slot, which by the check above matches
                // slotFor(i).
                Multimap<Attribute, AttributeModifier> mods = stack.m_41638_(armor.m_40402_());
                for (var entry : mods.entries()) {
                    Attribute attr = entry.getKey();
                    if (attr == Attributes.f_22284_ || attr == Attributes.f_22285_) {
                        continue;
                    }
                    AttributeInstance inst = player.m_21051_(attr);
                    if (inst == null) {
                        continue; // not a registered attribute for this player
                    }
                    AttributeModifier src = entry.getValue();
                    UUID id = uuidFor(i, attr, src.m_22209_());
                    inst.m_22120_(id); // drop any existing copy before adding it again
                    // The copy keeps the source value and operation but uses the derived id and a
                    // name carrying the slot index.
                    inst.m_22118_(new AttributeModifier(id, "Layered armor " + i,
                            src.m_22218_(), src.m_22217_()));
                    now.add(new Applied(attr, id));
                }
            }
            if (!now.isEmpty()) {
                APPLIED.put(player.m_20148_(), now);
            }
        });
    }

    /**
     * Removes every modifier whose name starts with this mod's "Layered armor" prefix from the
     * given attribute.
     */
    private static void removeLegacyLayeredModifiers(Player player, Attribute attribute) {
        AttributeInstance inst = player.m_21051_(attribute);
        if (inst == null) {
            return;
        }
        List<AttributeModifier> stale = new ArrayList<>();
        for (AttributeModifier modifier : inst.m_22122_()) {
            if (modifier.m_22214_().startsWith("Layered armor")) {
                stale.add(modifier);
            }
        }
        for (AttributeModifier modifier : stale) {
            inst.m_22120_(modifier.m_22209_());
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttack(LivingAttackEvent event) {
        PENDING.remove();
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }

        // Damage in the checked tag keeps vanilla handling; with no record stored, onHurt leaves
        // it alone.
        if (event.getSource().m_269533_(DamageTypeTags.f_268490_)) {
            return;
        }

        if (!hasSecondaryArmor(player)) {
            return;
        }

        float original = event.getAmount();
        if (original <= 0.0F) {
            return;
        }

        float mainArmor = player.m_21230_();
        AttributeInstance toughnessAttribute = player.m_21051_(Attributes.f_22285_);
        float mainToughness = toughnessAttribute == null ? 0.0F : (float) toughnessAttribute.m_22135_();
        float extraArmor = LayeredArmorAPI.getSecondaryArmorValue(player);
        float extraToughness = LayeredArmorAPI.getSecondaryToughness(player);

        // Example: 10 damage with 20 main armor and 8 toughness gives a 7 share; factor 4,
        // effective armor max(4, 18.25)=18.25, reduction 0.73, about 1.89 remains.
        float mainDamage = damageAfterUncappedArmor(original * MAIN_SHARE, mainArmor, mainToughness);
        float extraDamage = damageAfterUncappedArmor(original * EXTRA_SHARE, extraArmor, extraToughness);

        float finalDamage = Math.max(0.0F, mainDamage + extraDamage);
        PENDING.set(new PendingDamage(original, original * MAIN_SHARE, original * EXTRA_SHARE,
                finalDamage));
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }

        PendingDamage pending = PENDING.get();
        if (pending == null) {
            return;
        }
        // Cleared before the checks below so a record is used by at most one hurt.
        PENDING.remove();

        if (event.getSource().m_269533_(DamageTypeTags.f_268490_)) {
            return;
        }

        // Leave the amount and the armor alone if the hurt was already canceled.
        if (event.isCanceled()) {
            return;
        }

        event.setAmount(pending.finalDamage());

        // Tops up main-armor wear so that, added to the wear for the final amount, it reaches the
        // wear for the 70% share; with 40 raw and 12 final, wear(28)=7 minus wear(12)=3 gives 4
        // extra.
        int vanillaMainWear = wearForDamage(pending.finalDamage());
        int desiredMainWear = wearForDamage(pending.mainShare());
        int extraMainWear = Math.max(0, desiredMainWear - vanillaMainWear);

        damageMainArmor(player, extraMainWear);
        damageSecondaryArmor(player, pending.extraShare());
    }

    /**
     * Applies the vanilla armor and toughness formula without the 20-point armor cap.
     */
    private static float damageAfterUncappedArmor(float damage, float armor, float toughness) {
        if (damage <= 0.0F) return 0.0F;

        // Example: 10 damage, 20 armor, 8 toughness: factor 4, effective max(4, 17.5)=17.5,
        // reduction 0.7, 3 damage left; armor above 25 fully blocks.
        float toughnessFactor = 2.0F + toughness / 4.0F;
        float effectiveArmor = Math.max(armor * 0.2F, armor - damage / toughnessFactor);
        float reduction = Math.min(1.0F, Math.max(0.0F, effectiveArmor / 25.0F));
        return damage * (1.0F - reduction);
    }

    private static int wearForDamage(float damage) {
        // One point of wear per 4 damage, rounded down, at least 1: 10 gives 2, 3 gives 1.
        return Math.max(1, (int) (damage / 4.0F));
    }

    private static void damageMainArmor(Player player, int wear) {
        if (wear <= 0) return;

        for (EquipmentSlot slot : new EquipmentSlot[]{
                EquipmentSlot.HEAD,
                EquipmentSlot.CHEST,
                EquipmentSlot.LEGS,
                EquipmentSlot.FEET
        }) {
            // Only worn pieces that can take damage are worn; each gets the same wear.
            ItemStack stack = player.m_6844_(slot);
            if (!stack.m_41619_() && stack.m_41763_()) {
                stack.m_41622_(wear, player, p -> {});
            }
        }
    }

    private static void damageSecondaryArmor(Player player, float damage) {
        if (damage <= 0.0F) return;

        int wear = wearForDamage(damage);
        player.getCapability(ExtraArmorProvider.CAPABILITY).ifPresent(cap -> {
            for (int i = 0; i < 4; i++) {
                ItemStack stack = cap.get(i);
                if (stack.m_41619_() || !stack.m_41763_()) continue;
                // Each secondary piece takes the full wear from the 30% share.
                stack.m_41622_(wear, player, p -> {});
                if (stack.m_41619_()) {
                    // A piece that broke leaves an empty stack, so the slot is reset to the shared
                    // empty stack.
                    cap.set(i, ItemStack.f_41583_);
                }
            }
        });

        // Refreshes so modifiers from broken pieces are removed.
        refresh(player);
    }

    private static boolean hasSecondaryArmor(Player player) {
        // True if any of the four slots is non-empty; false when the capability is absent.
        return player.getCapability(ExtraArmorProvider.CAPABILITY).map(cap -> {
            for (int i = 0; i < 4; i++) {
                if (!cap.get(i).m_41619_()) return true;
            }
            return false;
        }).orElse(false);
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }

        // Skips dropping when the checked game rule is true, so the pieces stay in the capability
        // for onClone to copy.
        if (player.m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) {
            return;
        }

        player.getCapability(ExtraArmorProvider.CAPABILITY).ifPresent(cap -> {
            for (int i = 0; i < 4; i++) {
                ItemStack stack = cap.get(i);
                if (!stack.m_41619_()) {
                    // Drops a copy and then empties the slot, so the stack is not both dropped and
                    // kept.
                    player.m_7197_(stack.m_41777_(), true, false);
                    cap.set(i, ItemStack.f_41583_);
                }
            }
        });
        refresh(player);
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // The old player's capabilities must be revived to be read, and are invalidated again
        // after the copy.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(ExtraArmorProvider.CAPABILITY).ifPresent(oldCap ->
                event.getEntity().getCapability(ExtraArmorProvider.CAPABILITY).ifPresent(newCap ->
                        newCap.load(oldCap.save())));
        event.getOriginal().invalidateCaps();
        refresh(event.getEntity());
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        refresh(event.getEntity());
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        refresh(event.getEntity());
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        refresh(event.getEntity());
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        APPLIED.remove(event.getEntity().m_20148_());
        // Clears only the value on the calling thread.
        PENDING.remove();
    }

}
