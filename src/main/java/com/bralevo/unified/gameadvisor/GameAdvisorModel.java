package com.bralevo.unified.gameadvisor;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralevo.middle.gameadvisor.GameAdvisorManager;
import com.bralevo.middle.lobby.LobbyRepository;
import com.bralevo.middle.model.gameadvisor.GameAdvisorData;
import com.bralevo.unified.commons.model.LobbyGameInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The game advisor's tabs for one game, built from the advisor data of the game: a tab with sub
 * tabs becomes a {@link TabsItem}, a tab with a url a {@link WebItem}, and any other tab a
 * {@link GamesItem} of the lobby games it names. The similar games tab is kept apart as well.
 */
public final class GameAdvisorModel implements Parcelable {

    public static final int TYPE_TABS = 1;
    public static final int TYPE_WEB = 2;
    public static final int TYPE_GAMES = 3;

    private static final String SIMILAR_GAMES_ID = "similarGames";

    @NotNull
    private final List<Item> rootItemList;

    @Nullable
    private final Item similarGamesItem;

    /**
     * Loads the advisor data of the game (cached by the manager) and blocks until it is there, so
     * it must be built off the main thread.
     */
    public GameAdvisorModel(@NotNull GameAdvisorManager gameAdvisorManager,
                            @NotNull LobbyRepository lobbyRepository,
                            @NotNull String gameId) throws InterruptedException {
        GameAdvisorData data = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> gameAdvisorManager.getGameAdvisorData(gameId, true, continuation));
        rootItemList = toItems(data.getTabList(), lobbyRepository);
        similarGamesItem = findSimilarGames(rootItemList);
    }

    private GameAdvisorModel(Parcel in) {
        rootItemList = readItems(in);
        // Found again among the restored items, so it stays the same object as its tab.
        similarGamesItem = findSimilarGames(rootItemList);
    }

    @NotNull
    public List<Item> getRootItemList() {
        return rootItemList;
    }

    @Nullable
    public Item getSimilarGamesItem() {
        return similarGamesItem;
    }

    private static List<Item> toItems(@Nullable List<GameAdvisorData.Tab> tabs, LobbyRepository lobbyRepository) {
        List<Item> items = new ArrayList<>();
        if (tabs == null) return items;
        for (GameAdvisorData.Tab tab : tabs) {
            if (tab.getTabList() != null && !tab.getTabList().isEmpty()) {
                items.add(new TabsItem(tab.getId(), tab.getName(), toItems(tab.getTabList(), lobbyRepository)));
            } else if (tab.getUrl() != null && !tab.getUrl().isEmpty()) {
                items.add(new WebItem(tab.getId(), tab.getName(), tab.getUrl()));
            } else {
                List<LobbyGameInfo> games = new ArrayList<>();
                if (tab.getGameList() != null) {
                    for (GameAdvisorData.Game game : tab.getGameList()) {
                        // Games the lobby does not hold are left out.
                        LobbyGameInfo info = lobbyRepository.getLobbyGame(game.getId());
                        if (info != null) games.add(info);
                    }
                }
                items.add(new GamesItem(tab.getId(), tab.getName(), games));
            }
        }
        return items;
    }

    @Nullable
    private static Item findSimilarGames(List<Item> items) {
        for (Item item : items) {
            if (item.getId() != null && item.getId().contains(SIMILAR_GAMES_ID)) return item;
            if (item instanceof TabsItem) {
                Item found = findSimilarGames(((TabsItem) item).getSubItemList());
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void writeItems(Parcel dest, List<Item> items, int flags) {
        dest.writeInt(items.size());
        for (Item item : items) {
            dest.writeParcelable(item, flags);
        }
    }

    private static List<Item> readItems(Parcel in) {
        int size = in.readInt();
        List<Item> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            items.add(in.readParcelable(Item.class.getClassLoader()));
        }
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeItems(dest, rootItemList, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GameAdvisorModel> CREATOR = new Creator<GameAdvisorModel>() {
        @Override
        public GameAdvisorModel createFromParcel(Parcel in) {
            return new GameAdvisorModel(in);
        }

        @Override
        public GameAdvisorModel[] newArray(int size) {
            return new GameAdvisorModel[size];
        }
    };

    /**
     * One tab of the advisor; its type says which subclass it is.
     */
    public abstract static class Item implements Parcelable {
        @Nullable
        private final String id;
        @NotNull
        private final String name;
        private boolean selected;

        Item(@Nullable String id, @NotNull String name) {
            this.id = id;
            this.name = name;
        }

        Item(Parcel in) {
            id = in.readString();
            name = in.readString();
            selected = in.readByte() != 0;
        }

        public abstract int getItemType();

        @Nullable
        public String getId() {
            return id;
        }

        @NotNull
        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A tab with sub tabs; the active sub item, when set, is shown in place of the sub tab list.
     */
    public static final class TabsItem extends Item {
        @NotNull
        private final List<Item> subItemList;
        @Nullable
        private Item activeSubItem;

        TabsItem(@Nullable String id, @NotNull String name, @NotNull List<Item> subItemList) {
            super(id, name);
            this.subItemList = subItemList;
        }

        TabsItem(Parcel in) {
            super(in);
            subItemList = readItems(in);
            int active = in.readInt();
            activeSubItem = active >= 0 ? subItemList.get(active) : null;
        }

        @Override
        public int getItemType() {
            return TYPE_TABS;
        }

        @NotNull
        public List<Item> getSubItemList() {
            return subItemList;
        }

        @Nullable
        public Item getActiveSubItem() {
            return activeSubItem;
        }

        public void setActiveSubItem(@Nullable Item activeSubItem) {
            this.activeSubItem = activeSubItem;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            writeItems(dest, subItemList, flags);
            dest.writeInt(activeSubItem == null ? -1 : subItemList.indexOf(activeSubItem));
        }

        public static final Creator<TabsItem> CREATOR = new Creator<TabsItem>() {
            @Override
            public TabsItem createFromParcel(Parcel in) {
                return new TabsItem(in);
            }

            @Override
            public TabsItem[] newArray(int size) {
                return new TabsItem[size];
            }
        };
    }

    /**
     * A tab showing a web page.
     */
    public static final class WebItem extends Item {
        @NotNull
        private final String url;

        WebItem(@Nullable String id, @NotNull String name, @NotNull String url) {
            super(id, name);
            this.url = url;
        }

        WebItem(Parcel in) {
            super(in);
            url = in.readString();
        }

        @Override
        public int getItemType() {
            return TYPE_WEB;
        }

        @NotNull
        public String getUrl() {
            return url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(url);
        }

        public static final Creator<WebItem> CREATOR = new Creator<WebItem>() {
            @Override
            public WebItem createFromParcel(Parcel in) {
                return new WebItem(in);
            }

            @Override
            public WebItem[] newArray(int size) {
                return new WebItem[size];
            }
        };
    }

    /**
     * A tab listing lobby games.
     */
    public static final class GamesItem extends Item {
        @Nullable
        private final List<LobbyGameInfo> gameInfoList;

        GamesItem(@Nullable String id, @NotNull String name, @Nullable List<LobbyGameInfo> gameInfoList) {
            super(id, name);
            this.gameInfoList = gameInfoList;
        }

        GamesItem(Parcel in) {
            super(in);
            gameInfoList = in.createTypedArrayList(LobbyGameInfo.CREATOR);
        }

        @Override
        public int getItemType() {
            return TYPE_GAMES;
        }

        @Nullable
        public List<LobbyGameInfo> getGameInfoList() {
            return gameInfoList;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeTypedList(gameInfoList);
        }

        public static final Creator<GamesItem> CREATOR = new Creator<GamesItem>() {
            @Override
            public GamesItem createFromParcel(Parcel in) {
                return new GamesItem(in);
            }

            @Override
            public GamesItem[] newArray(int size) {
                return new GamesItem[size];
            }
        };
    }
}
