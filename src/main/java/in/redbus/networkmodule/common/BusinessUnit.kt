package `in`.redbus.networkmodule.common

/**
 * Declaration order fixes each ordinal, so reordering changes any ordinal-based values.
 */
enum class BusinessUnit {
    /* Bus */
    BUS,
    /* Bus Hire */
    BUS_HIRE,
    /* Open Ticket */
    OPEN_TICKET,
    /* R Pool */
    R_POOL,
    /* Pilgrimage */
    PILGRIMAGE,
    /* Ferry */
    FERRY,
    /* Rails */
    RAILS,
    /* BusPass */
    BUS_PASS
}
