package com.cydeto.imlib.api.model.team;

import com.cydeto.imlib.api.model.ObserverList;

/**
 * The observers of team and team member changes.
 */
public class TeamChangedObservable {

    private final ObserverList<TeamDataChangedObserver> teamObservers = new ObserverList<>();
    private final ObserverList<TeamMemberDataChangedObserver> memberObservers = new ObserverList<>();

    public void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
        teamObservers.registerObserver(observer, register);
    }

    public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver observer, boolean register) {
        memberObservers.registerObserver(observer, register);
    }
}
