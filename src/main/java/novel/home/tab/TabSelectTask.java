/*
 * Runnable that passes the owner's tab at a stored position to NovelTabSelector; the position must
 * still lie within tabs when it runs.
 */
package novel.home.tab;

import novel.home.NovelTabSelector;

public class TabSelectTask implements Runnable {
    public final NovelHomeFragment owner;
    public final int position;

    public TabSelectTask(NovelHomeFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        NovelTabSelector.getInstance().select(owner.tabs.get(position));
    }
}
