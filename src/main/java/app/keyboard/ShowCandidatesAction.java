package app.keyboard;

import android.view.View;

import com.mirolia.pakflagkeyboard.Main;

import g.c.b.a.a.c;

public class ShowCandidatesAction extends c{

    public final Main main;

    public ShowCandidatesAction(Main main) {
        this.main = main;
    }

    @Override
    public void x() {
        main.adContainerView.setVisibility(View.VISIBLE);
    }
}
