/*
 * Sends the edited user data to the members API and returns the parsed reply.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.content.Context
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.UserRequestData
import rs.nis.snnp.mobile.common.api.response.UpdateUserResponse

class EditProfileFragmentHelper(val context: Context) {

    /**
     * Poziv REST servisa koji prosledjuje podatke za ispravku
     */
    fun updateUser(userRequestData: UserRequestData): UpdateUserResponse? {
        // Returns null when updateUserData gives no call, or when the response has no body.
        return MembersApi.create(context).updateUserData(userRequestData)?.execute()?.body()
    }

}
