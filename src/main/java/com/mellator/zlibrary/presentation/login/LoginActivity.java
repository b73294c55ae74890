/*
 * Shows the login form bound to a LoginVM and reacts to its results. On success it opens the book
 * list as a fresh task with the logged-in rentee attached, then closes itself. On failure it shows
 * the error's message. When launched with an expired-token message, it shows that message once on
 * creation.
 */
package com.mellator.zlibrary.presentation.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.mellator.zlibrary.R;
import com.mellator.zlibrary.config.ZLibraryApplication;
import com.mellator.zlibrary.databinding.LoginActivityBinding;
import com.mellator.zlibrary.model.domain.Rentee;
import com.mellator.zlibrary.presentation.allBooks.AllBooksActivity;

public class LoginActivity extends AppCompatActivity implements LoginHandler {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LoginActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.login_activity);
      // The view model gets the user manager, the app version for display and this activity as its
      // result handler.
      LoginVM vm = new LoginVM(ZLibraryApplication.getManagersComponent().getUserManager(),
              ZLibraryApplication.getApplicationVersion(),this);
      binding.setVm(vm);

      // Shows the message passed in the AUTH_TOKEN_EXPIRED extra. Without that extra nothing is
      // shown.
      checkAuthExpired();
   }

   private void checkAuthExpired() {
      Intent intent = getIntent();
      String expiredInfo = intent.getStringExtra(ZLibraryApplication.AUTH_TOKEN_EXPIRED);
      if (expiredInfo != null){
         Toast.makeText(this, expiredInfo, Toast.LENGTH_LONG).show();
      }
   }

   @Override
   public void onLoginSuccess(Rentee rentee) {
      Intent intent = new Intent(LoginActivity.this, AllBooksActivity.class);
      // Clearing the task removes the login screen from the back stack, so pressing back from the
      // book list does not return here.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("rentee", rentee);
      startActivity(intent);
      this.finish();
   }

   @Override
   public void onLoginFail(Throwable throwable) {
      // Shows the throwable's own message text to the user.
      Toast.makeText(LoginActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
   }
}
