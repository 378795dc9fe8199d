/*
 * Holds the views of one inflated layout in untyped fields: each constructor sets the kind and
 * only its own layout's fields, so every other field stays null. A screen reads the fields that
 * match the kind it built and casts each one itself; reading another layout's field gives null.
 * Kinds 0 to 4 set root, kind 5 leaves it null, and kind 6 sets nothing.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of one layout, looked up by its screen; {@link #kind} says which layout:
 * 0 the home hero, 1 the error screen, 2 the result chart screen, 3 the disawar bid card,
 * 4 the reset-PIN form, 5 the drawer panel, 6 the reset-credential form (fields set by the screen).
 */
public final class ErrorViewBinding {
    /**
     * The only record of which group of fields holds views; it is fixed at construction, unlike
     * every other field.
     */
    public final byte kind;
    /**
     * Not final, so a screen that used the no-argument constructor can assign it later.
     */
    public Object root;
    // 0: home hero.
    public Object call;
    public Object deposit;
    public Object marquee;
    public Object whatsapp;
    public Object withdraw;
    // 1: error screen.
    public Object body;
    public Object exitButton;
    public Object icon;
    public Object retryButton;
    public Object title;
    // 2: result chart screen.
    public Object gamesList;
    public Object gamesPull;
    public Object gamesState;
    public Object pane;
    public Object tabs;
    // 3: disawar bid card.
    public Object addButton;
    public Object amount;
    public Object closed;
    public Object numberField;
    public Object rangeText;
    // 4: reset-PIN form, slots in layout order.
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    // 5: drawer panel.
    public Object avatarView;
    public Object closeButton;
    public Object listView;
    public Object mobileView;
    public Object nameView;
    public Object versionView;
    // 6: reset-credential form.
    public Object layout;
    public Object banner;
    public Object confirm;
    public Object fresh;
    public Object pinSetup;
    public Object submit;

    /**
     * Picked only when the second argument's static type is not TextView, RecyclerView or Button.
     * Overloads with six parameters resolve to the most specific type, so a TextView there selects
     * kind 1, and a Button, itself a TextView, selects kind 3.
     */
    public ErrorViewBinding(LinearLayout root, Object call, Object deposit, Object marquee, Object whatsapp, Object withdraw) {
        this.kind = 0;
        this.root = root;
        this.call = call;
        this.deposit = deposit;
        this.marquee = marquee;
        this.whatsapp = whatsapp;
        this.withdraw = withdraw;
    }

    public ErrorViewBinding(LinearLayout root, TextView body, Object exitButton, Object icon, Object retryButton, Object title) {
        this.kind = 1;
        this.root = root;
        this.body = body;
        this.exitButton = exitButton;
        this.icon = icon;
        this.retryButton = retryButton;
        this.title = title;
    }

    /**
     * Picked when the second argument is statically a RecyclerView.
     */
    public ErrorViewBinding(LinearLayout root, RecyclerView gamesList, Object gamesPull, Object gamesState, Object pane, Object tabs) {
        this.kind = 2;
        this.root = root;
        this.gamesList = gamesList;
        this.gamesPull = gamesPull;
        this.gamesState = gamesState;
        this.pane = pane;
        this.tabs = tabs;
    }

    public ErrorViewBinding(LinearLayout root, Button addButton, Object amount, Object closed, Object numberField, Object rangeText) {
        this.kind = 3;
        this.root = root;
        this.addButton = addButton;
        this.amount = amount;
        this.closed = closed;
        this.numberField = numberField;
        this.rangeText = rangeText;
    }

    /**
     * Only this overload takes a ScrollView root, so that root type alone selects kind 4.
     */
    public ErrorViewBinding(ScrollView root, Object first, Object second, Object third, Object fourth, Object fifth) {
        this.kind = 4;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Takes no root, so root stays null; a caller that needs the drawer's container has to hold it
     * elsewhere.
     */
    public ErrorViewBinding(TextView avatarView, Object closeButton, Object listView, Object mobileView, Object nameView, Object versionView) {
        this.kind = 5;
        this.avatarView = avatarView;
        this.closeButton = closeButton;
        this.listView = listView;
        this.mobileView = mobileView;
        this.nameView = nameView;
        this.versionView = versionView;
    }

    /**
     * Every view field starts null until the screen assigns it.
     */
    public ErrorViewBinding() {
        this.kind = 6;
    }
}
