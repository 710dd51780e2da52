/*
 * Declares Error as an interface with no members, so types can implement it to share one common
 * supertype.
 */
package util

interface Error {}
