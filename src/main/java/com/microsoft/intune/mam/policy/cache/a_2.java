/*
 * Lists an identity as strings prefixed with identity-: its AAD id first when valid, then each UPN
 * in the order upns() yields.
 */
package com.microsoft.intune.mam.policy.cache;

import com.microsoft.intune.mam.client.identity.MAMIdentity;

import java.util.ArrayList;

public final class a_2 extends ArrayList<String> {

    public a_2( MAMIdentity identity ) {
        if ( identity.hasValidAadId() ) {
            add( "identity-" + identity.aadId() );
        }
        for ( String upn : identity.upns() ) {
            add( "identity-" + upn );
        }
    }
}
