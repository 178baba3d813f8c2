// Stand-in for the maker's scene module (cm.scene2), which no registry serves: scene kinds.
package cm.scene2.utils;

public class UtilsScene {
    /** Pull scenes are those that bring the user back into the app ("pull_..."). */
    public static boolean isPullScene(String scene) {
        return scene != null && scene.startsWith("pull");
    }
}
