package `in`.redbus.busHire.srp.viewmodel
