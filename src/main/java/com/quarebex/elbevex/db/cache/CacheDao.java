/*
 * Contract for a per-agent cache of network payloads: each get method returns a Flow of one
 * decoded payload for an agent_code, and each update method overwrites just that one payload.
 */
package com.quarebex.elbevex.db.cache;

import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO;
import com.quarebex.elbevex.network.amssalesforce.TeamMembersTO;
import com.quarebex.elbevex.network.amssalesforce.picklist.PickListTO;
import com.quarebex.elbevex.network.amssfconnect.message.TemplatesTO;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface CacheDao {

    /**
     * Updates change an existing row only, as the implementation shows, so an agent's row must be
     * inserted first or the update has no effect.
     */
    void updateTemplates(TemplatesTO.Payload template_list, String agent_code);

    Flow<TemplatesTO.Payload> getTemplates(String agent_code);

    Flow<TeamMembersTO.PayloadTO> getTeamMembers(String agent_code);

    void updateTeamMembers(TeamMembersTO.PayloadTO team_members, String agent_code);

    Flow<PickListTO.PayloadTO> getPicklist(String agent_code);

    void updateOppPicklist(PickListTO.PayloadTO opp_picklist, String agent_code);

    Flow<PickListTO.PayloadTO> getTaskPicklist(String agent_code);

    void updateTaskPicklist(PickListTO.PayloadTO task_picklist, String agent_code);

    Flow<IndexResponseTO.PayloadTO> getIndex(String agent_code);

    void updateIndex(IndexResponseTO.PayloadTO index_payload, String agent_code);

    void insertAll(List<Cache> caches);

    void insert(Cache cache);

    void deleteAll();
}
