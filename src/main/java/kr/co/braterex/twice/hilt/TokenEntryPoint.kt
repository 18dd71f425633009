/*
 * Code that Hilt does not inject gets the singleton Token through EntryPointAccessors and this
 * interface, which the singleton component implements.
 */
package kr.co.braterex.twice.hilt

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kr.co.braterex.twice.open.token.Token

/**
 * Lets the Twice entry points, which are not injected, reach the app's singleton Token.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface TokenEntryPoint {
    fun token(): Token
}
