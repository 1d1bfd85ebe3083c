/*
 * Shows a player the server's current date, season and clock time when they right-click while
 * holding a clock in the main hand. The plugin registers itself as its own listener when enabled.
 * The click handler builds the date from the day, a configured month name and the year, adds a
 * configured season name and the formatted time, and fills these into the configured date_msg
 * template. Month names, season names and the template are all read from the plugin config through
 * getColorString.
 */
package de.eltario.realtime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;

public final class RealTime extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        // Registering this instance is what makes onClick receive events; without it the handler
        // is never called.
        getServer().getPluginManager().registerEvents(this, this);
        // Copying defaults and then saving writes into the config file any keys from the bundled
        // default config that the file lacks.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    @Override
    public void onDisable() {
    }

    @EventHandler
    public void onClick(PlayerInteractEvent e) {
        // Cancelled events are skipped, except right-clicks on air, which Bukkit can deliver
        // already marked cancelled. Left clicks and physical actions such as pressure plates end
        // here, so only right clicks on air or on a block reach the clock check.
        if (!e.isCancelled() || e.getAction() == Action.RIGHT_CLICK_AIR)
            if (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.PHYSICAL)
                return;
            else
                if (e.getPlayer().getItemInHand().getType() == Material.WATCH)
                if (!e.getHand().equals(EquipmentSlot.OFF_HAND)) {
                    // Only a main-hand right-click with a clock gets here; the off-hand check
                    // stops a second message, since one click can fire once per hand. Cancelling
                    // suppresses the click's normal effect.
                    e.setCancelled(true);
                    SimpleDateFormat day = new SimpleDateFormat("dd");
                    SimpleDateFormat year = new SimpleDateFormat("yyyy");
                    SimpleDateFormat cTime = new SimpleDateFormat("HH:mm:ss");
                    // The result reads as "dd. <month> yyyy": a two-digit day and a dot, then the
                    // configured month name, then the four-digit year.
                    final String date = day.format(new Date()) + ". " + getMonth() + " " + year.format(new Date());
                    final String season = getSeason();
                    final String times = cTime.format(new Date());
                    // In date_msg, [^] becomes an apostrophe, and [date], [season] and [time] take
                    // the values above; a template without one of these placeholders leaves that
                    // value out.
                    e.getPlayer().sendMessage(getColorString("date_msg").replace("[^]", "'").replace("[date]", date).replace("[season]", season).replace("[time]", times));
                    return;
                }
    }

    /**
     * Maps the current month's English abbreviation to the configured name under
     * months.<FullName>, so month names can be translated or coloured.
     */
    public String getMonth() {
        // English month abbreviations, independent of the server locale
        final SimpleDateFormat sdf = new SimpleDateFormat("MMM", Locale.ENGLISH);
        final String month = sdf.format(new Date());
        if (month.equalsIgnoreCase("Jan"))
            return getColorString("months.January");
        else if (month.equalsIgnoreCase("Feb"))
            return getColorString("months.February");
        else if (month.equalsIgnoreCase("Mar"))
            return getColorString("months.March");
        else if (month.equalsIgnoreCase("Apr"))
            return getColorString("months.April");
        else if (month.equalsIgnoreCase("May"))
            return getColorString("months.May");
        else if (month.equalsIgnoreCase("Jun"))
            return getColorString("months.June");
        else if (month.equalsIgnoreCase("Jul"))
            return getColorString("months.July");
        else if (month.equalsIgnoreCase("Aug"))
            return getColorString("months.August");
        else if (month.equalsIgnoreCase("Sep"))
            return getColorString("months.September");
        else if (month.equalsIgnoreCase("Oct"))
            return getColorString("months.October");
        else if (month.equalsIgnoreCase("Nov"))
            return getColorString("months.November");
        else if (month.equalsIgnoreCase("Dec"))
            return getColorString("months.December");
        // Reached only when the abbreviation matches none of the twelve checks.
        return "AlphaTime";
    }

    /**
     * December to February map to winter, March to May to spring, June to August to summer and
     * September to November to autumn, each read from seasons.<Name>.
     */
    public String getSeason() {
        // English month abbreviations, independent of the server locale
        final SimpleDateFormat sdf = new SimpleDateFormat("MMM", Locale.ENGLISH);
        final String month = sdf.format(new Date());
        if (month.equalsIgnoreCase("Jan"))
            return getColorString("seasons.Winter");
        else if (month.equalsIgnoreCase("Feb"))
            return getColorString("seasons.Winter");
        else if (month.equalsIgnoreCase("Mar"))
            return getColorString("seasons.Spring");
        else if (month.equalsIgnoreCase("Apr"))
            return getColorString("seasons.Spring");
        else if (month.equalsIgnoreCase("May"))
            return getColorString("seasons.Spring");
        else if (month.equalsIgnoreCase("Jun"))
            return getColorString("seasons.Summer");
        else if (month.equalsIgnoreCase("Jul"))
            return getColorString("seasons.Summer");
        else if (month.equalsIgnoreCase("Aug"))
            return getColorString("seasons.Summer");
        else if (month.equalsIgnoreCase("Sep"))
            return getColorString("seasons.Autumn");
        else if (month.equalsIgnoreCase("Oct"))
            return getColorString("seasons.Autumn");
        else if (month.equalsIgnoreCase("Nov"))
            return getColorString("seasons.Autumn");
        else if (month.equalsIgnoreCase("Dec"))
            return getColorString("seasons.Winter");
        return "AlphaSeason";
    }

    /**
     * Turns & colour codes in a config value into §, the Minecraft formatting prefix, e.g.
     * "&aSpring" becomes "§aSpring"; & needs no escaping because it is not a regex metacharacter.
     */
    public String getColorString(String path) {
        return getConfig().getString(path).replaceAll("&", "§");
    }
}
