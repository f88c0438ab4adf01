// Stand-in for the ThreatMetrix TrustDefender SDK, a vendor AAR no registry serves: status codes.
package com.threatmetrix.TrustDefender;

public enum THMStatusCode {
    THM_OK, THM_Already_Initialised, THM_NotYet, THM_Connection_Error
}
