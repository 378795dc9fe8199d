/*
 * Runnable that opens a HomeHistoryFragment in either bid or win mode for the stored event data.
 */
package unnamed;

public final class EventPoster implements Runnable {

	public final String eventData;
	public final byte eventKind;

	public EventPoster(String event, byte num) {
		this.eventKind = num;
		this.eventData = event;
	}

	@Override
	public final void run() {
		// Only kind 0 opens the bid view; every other kind value opens the win view.
		switch (this.eventKind) {
			case 0:
				Navigator.navigate(new HomeHistoryFragment("bid", this.eventData));
				return;
			default:
				Navigator.navigate(new HomeHistoryFragment("win", this.eventData));
				return;
		}
	}
}
