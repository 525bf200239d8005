package com.bralevo.middle.frontend.multidomain.entity

/**
 * The multi-domain request carries no parameters of its own.
 */
class MultiDomainRequestData
