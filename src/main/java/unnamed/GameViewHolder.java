/*
 * View holder carrying game data, a click-handling binding and a title, which are set after
 * construction.
 */
package unnamed;

import android.view.View;

public final class GameViewHolder extends CallbackKey {
    public CoreHelper gameData;
    public HomeInformationBinding clickHandler;
    public String title;

    public GameViewHolder(View itemView) {
        super(itemView);
    }
}
