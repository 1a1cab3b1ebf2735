package com.caltelix.movienmasti.voting.entity;

/**
 * The answer to a NIC Asia vote payment. VotingViewModel declares a LiveData of it that nothing
 * fills or reads (the NIC Asia and Nabil payments answer through NICWebActivity), so it has no
 * members.
 */
public class NICResponse {
}
