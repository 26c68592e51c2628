/*
 * Forwards a radio-group selection to the owning games_danxuan as a 1-based option number (A=1
 * through D=4), passed to checkAnswer along with its correctLetters; selections are ignored unless
 * the owner's gameState is 2.
 */
package exam.namespace;

import android.widget.RadioGroup;

class SingleChoiceListener implements RadioGroup.OnCheckedChangeListener {

    final games_danxuan owner;

    SingleChoiceListener(games_danxuan owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (owner.state == 2) {
            if (checkedId == owner.radio0.getId()) {
                owner.checkAnswer(owner.answer, 1);
            }
            if (checkedId == owner.radio1.getId()) {
                owner.checkAnswer(owner.answer, 2);
            }
            if (checkedId == owner.radio2.getId()) {
                owner.checkAnswer(owner.answer, 3);
            }
            if (checkedId == owner.radio3.getId()) {
                owner.checkAnswer(owner.answer, 4);
            }
        }
    }
}
