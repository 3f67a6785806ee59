// Stand-in for the ru.curs.celesta classes: what a cursor asks of the runtime it works on.
package ru.curs.celesta;

import ru.curs.celesta.event.TriggerDispatcher;
import ru.curs.celesta.score.Score;

public interface ICelesta {
  Score getScore();

  TriggerDispatcher getTriggerDispatcher();
}
