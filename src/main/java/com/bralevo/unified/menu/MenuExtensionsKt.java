/*
 * Looks up well-known entries in a lobby menu's navigation items. Each helper walks the list in
 * order and returns the first item whose action type matches, or for the main-screen lookup the
 * first item flagged as default; later matches are ignored. The online xclub, home, game
 * management, promotions and my games lookups never return null. With no menu, no item list or no
 * match, they build a fresh item whose only field set is an action named like the sought type. The
 * main-screen and bingo lookups return null in those cases instead.
 */
package com.bralevo.unified.menu;

import com.bralevo.middle.model.LobbyAction;
import com.bralevo.middle.model.menu.MenuItemWrapperStyle;
import com.bralevo.unified.commons.menu.Action;
import com.bralevo.unified.commons.menu.ActionType;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class MenuExtensionsKt {
    /**
     * Returns the menu's OpenOnlineXclub item. For example, items [Home, OpenOnlineXclub,
     * OpenOnlineXclub] yield the second element, while items [Home] or a null menu yield a new
     * item with action "OpenOnlineXclub". The fallback is a new object on each call and is not
     * added to the menu, so callers must not rely on its identity.
     */
    @Nullable
    public static final MenuItemWrapperStyle getOnlineXClubItem(@Nullable LobbyMenu lobbyMenu) {
        // A null menu skips the search and falls through to the fallback item.
        if (lobbyMenu != null) {
            List<MenuItemWrapperStyle> menuItems = lobbyMenu.getNavigationMenuItems();
            Object onlineXClub = null;
            // A null item list also skips the search and ends in the fallback below.
            if (menuItems != null) {
                Iterator<MenuItemWrapperStyle> iterator = menuItems.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        MenuItemWrapperStyle next = iterator.next();
                        Action action = next.getAction();
                        // Items without an action get a null type, which never equals the sought
                        // constant, so they are skipped rather than throwing.
                        ActionType actionType = action != null ? action.getActionType() : null;
                        if (actionType == ActionType.OpenOnlineXclub) {
                            onlineXClub = next;
                            // Stopping at the first match makes earlier entries win over
                            // duplicates.
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // The holder is only ever null or an element of the list, so the cast cannot fail.
            MenuItemWrapperStyle menuItemWrapperStyle = (MenuItemWrapperStyle) onlineXClub;
            if (menuItemWrapperStyle != null) {
                return menuItemWrapperStyle;
            }
        }
        // Fallback: a new wrapper carrying only an action whose name is spelled like the searched
        // ActionType constant, with the other nine constructor arguments null.
        MenuItemWrapperStyle result = new MenuItemWrapperStyle();
        LobbyAction lobbyAction = new LobbyAction("OpenOnlineXclub", null, null, null, null, null, null, null, null, null);
        result.setAction(lobbyAction);
        return result;
    }

    /**
     * Returns the first item whose main-screen-default flag is set. It returns null when the menu
     * or its item list is null or no item is flagged. For example, items [A(false), B(true),
     * C(true)] return B.
     */
    @Nullable
    public static final MenuItemWrapperStyle getMainScreenDefaultItem(@Nullable LobbyMenu lobbyMenu) {
        if (lobbyMenu != null) {
            List<MenuItemWrapperStyle> menuItems = lobbyMenu.getNavigationMenuItems();
            Object mainScreenDefault = null;
            if (menuItems != null) {
                Iterator<MenuItemWrapperStyle> iterator = menuItems.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        MenuItemWrapperStyle next = iterator.next();
                        if (next.getMainScreenDefault()) {
                            mainScreenDefault = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Unlike the action-based lookups there is no fallback here; callers must handle
                // null.
                return (MenuItemWrapperStyle) mainScreenDefault;
            }
        }
        return null;
    }

    /**
     * Same search as the online xclub lookup, for the Home action; a menu lacking a Home entry
     * yields a new item with action "Home".
     */
    @Nullable
    public static final MenuItemWrapperStyle getHomeMenuItem(@Nullable LobbyMenu lobbyMenu) {
        if (lobbyMenu != null) {
            List<MenuItemWrapperStyle> menuItems = lobbyMenu.getNavigationMenuItems();
            Object home = null;
            if (menuItems != null) {
                Iterator<MenuItemWrapperStyle> iterator = menuItems.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        MenuItemWrapperStyle next = iterator.next();
                        Action action = next.getAction();
                        ActionType actionType = action != null ? action.getActionType() : null;
                        if (actionType == ActionType.Home) {
                            home = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            MenuItemWrapperStyle menuItemWrapperStyle = (MenuItemWrapperStyle) home;
            if (menuItemWrapperStyle != null) {
                return menuItemWrapperStyle;
            }
        }
        // Built fresh on each call, so two calls on a menu without Home return distinct objects.
        MenuItemWrapperStyle result = new MenuItemWrapperStyle();
        LobbyAction lobbyAction = new LobbyAction("Home", null, null, null, null, null, null, null, null, null);
        result.setAction(lobbyAction);
        return result;
    }

    /**
     * Finds the OpenGameManagement item, falling back to a new item with that action name when the
     * menu, its list or a match is absent.
     */
    @Nullable
    public static final MenuItemWrapperStyle getGameManagementItem(@Nullable LobbyMenu lobbyMenu) {
        if (lobbyMenu != null) {
            List<MenuItemWrapperStyle> menuItems = lobbyMenu.getNavigationMenuItems();
            Object gameManagement = null;
            if (menuItems != null) {
                Iterator<MenuItemWrapperStyle> iterator = menuItems.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        MenuItemWrapperStyle next = iterator.next();
                        Action action = next.getAction();
                        ActionType actionType = action != null ? action.getActionType() : null;
                        if (actionType == ActionType.OpenGameManagement) {
                            gameManagement = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            MenuItemWrapperStyle menuItemWrapperStyle = (MenuItemWrapperStyle) gameManagement;
            if (menuItemWrapperStyle != null) {
                return menuItemWrapperStyle;
            }
        }
        MenuItemWrapperStyle result = new MenuItemWrapperStyle();
        LobbyAction lobbyAction = new LobbyAction("OpenGameManagement", null, null, null, null, null, null, null, null, null);
        result.setAction(lobbyAction);
        return result;
    }

    /**
     * Finds the OpenPromotions item with the same first-match search and fallback as the other
     * action lookups.
     */
    @Nullable
    public static final MenuItemWrapperStyle getPromotionsItem(@Nullable LobbyMenu lobbyMenu) {
        if (lobbyMenu != null) {
            List<MenuItemWrapperStyle> menuItems = lobbyMenu.getNavigationMenuItems();
            Object openPromotions = null;
            if (menuItems != null) {
                Iterator<MenuItemWrapperStyle> iterator = menuItems.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        MenuItemWrapperStyle next = iterator.next();
                        Action action = next.getAction();
                        ActionType actionType = action != null ? action.getActionType() : null;
                        if (actionType == ActionType.OpenPromotions) {
                            openPromotions = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            MenuItemWrapperStyle menuItemWrapperStyle = (MenuItemWrapperStyle) openPromotions;
            if (menuItemWrapperStyle != null) {
                return menuItemWrapperStyle;
            }
        }
        MenuItemWrapperStyle result = new MenuItemWrapperStyle();
        LobbyAction lobbyAction = new LobbyAction("OpenPromotions", null, null, null, null, null, null, null, null, null);
        result.setAction(lobbyAction);
        return result;
    }

    /**
     * Finds the OpenMyGames item; with items [Home, OpenPromotions] nothing matches, so a new item
     * with action "OpenMyGames" is returned.
     */
    @Nullable
    public static final MenuItemWrapperStyle getMyGamesMenuItem(@Nullable LobbyMenu lobbyMenu) {
        if (lobbyMenu != null) {
            List<MenuItemWrapperStyle> menuItems = lobbyMenu.getNavigationMenuItems();
            Object openMyGames = null;
            if (menuItems != null) {
                Iterator<MenuItemWrapperStyle> iterator = menuItems.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        MenuItemWrapperStyle next = iterator.next();
                        Action action = next.getAction();
                        ActionType actionType = action != null ? action.getActionType() : null;
                        if (actionType == ActionType.OpenMyGames) {
                            openMyGames = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            MenuItemWrapperStyle menuItemWrapperStyle = (MenuItemWrapperStyle) openMyGames;
            if (menuItemWrapperStyle != null) {
                return menuItemWrapperStyle;
            }
        }
        MenuItemWrapperStyle result = new MenuItemWrapperStyle();
        LobbyAction lobbyAction = new LobbyAction("OpenMyGames", null, null, null, null, null, null, null, null, null);
        result.setAction(lobbyAction);
        return result;
    }

    /**
     * Finds the OpenBingoLobby item but, like the main-screen lookup, builds no fallback: a null
     * menu, a null list or no match gives null.
     */
    @Nullable
    public static final MenuItemWrapperStyle getBingoMenuItem(@Nullable LobbyMenu lobbyMenu) {
        if (lobbyMenu != null) {
            List<MenuItemWrapperStyle> menuItems = lobbyMenu.getNavigationMenuItems();
            Object openBingoLobby = null;
            if (menuItems != null) {
                Iterator<MenuItemWrapperStyle> iterator = menuItems.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        MenuItemWrapperStyle next = iterator.next();
                        Action action = next.getAction();
                        // Items with no action are skipped, as in the other action lookups.
                        ActionType actionType = action != null ? action.getActionType() : null;
                        if (actionType == ActionType.OpenBingoLobby) {
                            openBingoLobby = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Reached only with a non-null list; the result is the match or null.
                return (MenuItemWrapperStyle) openBingoLobby;
            }
        }
        return null;
    }
}
