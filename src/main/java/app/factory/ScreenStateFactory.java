/*
 * Builds a ScreenStateHolder from five inputs: two settings snapshots from fixed singleton
 * holders, plus screen, session and UI state taken from the three modules passed to the
 * constructor. Each get() call reads every source afresh and returns a new holder; nothing is
 * cached.
 */
package app.factory;

import app.screenstate.ScreenState;
import app.screenstate.ScreenStateModule;
import app.session.SessionModule;
import app.session.SessionState;
import app.session.UiModule;
import app.session.UiState;
import app.settings.LocalSettingsSource;
import app.settings.RemoteSettingsSource;
import app.settings.SettingsSnapshot;

import dagger.internal.Factory;

import fj.a_2;

public final class ScreenStateFactory implements Factory {
    public final a_2<SettingsSnapshot> stateProvider;
    public final a_2<SettingsSnapshot> settingsProvider;
    public final a_2<ScreenState> repositoryProvider;
    public final a_2<SessionState> sessionProvider;
    public final a_2<UiState> uiProvider;
    
    @Override
    public final Object get() {
        SettingsSnapshot state;
        SettingsSnapshot snapshot;
        ScreenStateHolder holder;
        
        state = stateProvider.get();
        snapshot = settingsProvider.get();
        
        holder = new ScreenStateHolder(
            state,
            snapshot,
            repositoryProvider.get(),
            sessionProvider.get(),
            uiProvider.get()
        );
        return holder;
    }
    
    public ScreenStateFactory(
        ScreenStateModule screenStateModule,
        SessionModule sessionModule,
        UiModule uiModule) {
        super();
        
        // The two settings sources come from the holders' INSTANCE singletons rather than from
        // constructor arguments, so every factory shares them.
        LocalSettingsSource stateHolder = LocalSettingsSource.LocalSettingsHolder.INSTANCE;
        RemoteSettingsSource settingsHolder = RemoteSettingsSource.RemoteSettingsHolder.INSTANCE;
        
        this.stateProvider = stateHolder;
        this.settingsProvider = settingsHolder;
        // The raw cast checks the a_2 type here, but the ScreenState element type is unchecked, so
        // a wrong one surfaces only as a ClassCastException where the value is used.
        this.repositoryProvider = (a_2<ScreenState>) (a_2) screenStateModule;
        this.sessionProvider = sessionModule;
        this.uiProvider = uiModule;
    }
}
