package dev.torreto.worldmanager.manager;

import java.util.ArrayList;

import mc.obliviate.inventory.Gui;
import mc.obliviate.inventory.Icon;

import org.bukkit.Material;

/**
 * Shows a list of icons in a range of a Gui's slots, one page at a time.
 */
public class PaginationManager {

    private Gui gui;
    private ArrayList<Integer> slots = new ArrayList<>();
    private ArrayList<Icon> items = new ArrayList<>();
    private int page = 0;

    public PaginationManager(Gui gui) {
        this.gui = gui;
    }

    /**
     * Both ends are included.
     */
    public void registerPageSlotsBetween(int from, int to) {
        for (int slot = from; slot <= to; slot++)
            slots.add(slot);
    }

    public void addItem(Icon icon) {
        items.add(icon);
    }

    /**
     * Draws the current page. Slots that the page leaves over are emptied.
     */
    public void update() {
        for (int i = 0; i < slots.size(); i++) {
            int index = page * slots.size() + i;
            gui.addItem(slots.get(i), index < items.size() ? items.get(index) : new Icon(Material.AIR));
        }
    }

    // Neither direction wraps: the last and the first page stay put.
    public void goNextPage() {
        if ((page + 1) * slots.size() < items.size())
            page++;
    }

    public void goPreviousPage() {
        if (page > 0)
            page--;
    }
}
