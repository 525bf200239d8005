package com.bralevo.unified;

public interface LobbyActivity {
}
