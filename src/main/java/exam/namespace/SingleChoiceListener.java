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
        if (owner.gameState == 2) {
            if (checkedId == owner.optionA.getId()) {
                owner.checkAnswer(owner.correctLetters, 1);
            }
            if (checkedId == owner.optionB.getId()) {
                owner.checkAnswer(owner.correctLetters, 2);
            }
            if (checkedId == owner.optionC.getId()) {
                owner.checkAnswer(owner.correctLetters, 3);
            }
            if (checkedId == owner.optionD.getId()) {
                owner.checkAnswer(owner.correctLetters, 4);
            }
        }
    }
}
