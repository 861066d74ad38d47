#!/usr/bin/env bash
# A plain one-node Kafka broker for running the web application server by hand: Kafka 3.1.2 (the
# version the Spring Boot 2.7.18 BOM gives the clients) from Maven Central, KRaft mode (no ZooKeeper),
# clients on 127.0.0.1:9092, controller on 127.0.0.1:9093, data and log under $KAFKA_LOCAL_DIR
# (default /tmp/radarsw-kafka).
#
#   scripts/kafka-local.sh start    # starts the broker in the background, then creates the topics
#   scripts/kafka-local.sh topics   # lists the topics
#   scripts/kafka-local.sh stop     # stops the broker (its data stays until the directory is removed)
#
# The topics made are the values of the app.topics.*.name keys of the configuration directory's INI
# files ($LANDETIA_RADARSW_CONFIG_DIR, default the example src/main/config/radarsw) and the
# lightning feeds stream.lightning.locations and stream.lightning.region_status.
set -euo pipefail

ROOT="$(cd "$(dirname "$0")/.." && pwd)"
DIR="${KAFKA_LOCAL_DIR:-/tmp/radarsw-kafka}"
CONFIG_DIR="${LANDETIA_RADARSW_CONFIG_DIR:-$ROOT/src/main/config/radarsw}"
BOOTSTRAP=127.0.0.1:9092
mkdir -p "$DIR"

classpath() {
  if [ ! -s "$DIR/classpath.txt" ]; then
    mvn -B -q -f "$ROOT/scripts/kafka-local/pom.xml" dependency:build-classpath \
        -Dmdep.outputFile="$DIR/classpath.txt" >/dev/null
  fi
  cat "$DIR/classpath.txt"
}

run() {
  java -Dlog4j.configuration="file:$DIR/log4j.properties" -cp "$(classpath)" "$@"
}

write_config() {
  cat > "$DIR/server.properties" <<EOF
process.roles=broker,controller
node.id=1
controller.quorum.voters=1@127.0.0.1:9093
listeners=PLAINTEXT://127.0.0.1:9092,CONTROLLER://127.0.0.1:9093
advertised.listeners=PLAINTEXT://127.0.0.1:9092
controller.listener.names=CONTROLLER
inter.broker.listener.name=PLAINTEXT
listener.security.protocol.map=CONTROLLER:PLAINTEXT,PLAINTEXT:PLAINTEXT
log.dirs=$DIR/data
num.partitions=1
offsets.topic.replication.factor=1
transaction.state.log.replication.factor=1
transaction.state.log.min.isr=1
EOF
  cat > "$DIR/log4j.properties" <<EOF
log4j.rootLogger=WARN, file
log4j.logger.kafka=INFO
log4j.appender.file=org.apache.log4j.FileAppender
log4j.appender.file.File=$DIR/kafka.log
log4j.appender.file.layout=org.apache.log4j.PatternLayout
log4j.appender.file.layout.ConversionPattern=[%d] %p %m (%c)%n
EOF
}

topic_names() {
  cat "$CONFIG_DIR"/default/*.ini "$CONFIG_DIR"/*.ini 2>/dev/null \
    | sed -n 's/^[[:space:]]*app\.topics\.[^=]*\.name[[:space:]]*=[[:space:]]*\([^[:space:]]*\).*/\1/p'
  echo stream.lightning.locations
  echo stream.lightning.region_status
}

running() {
  [ -f "$DIR/kafka.pid" ] && kill -0 "$(cat "$DIR/kafka.pid")" 2>/dev/null
}

case "${1:-}" in
  start)
    if running; then echo "Kafka already running (pid $(cat "$DIR/kafka.pid"))"; exit 0; fi
    write_config
    if [ ! -f "$DIR/data/meta.properties" ]; then
      run kafka.tools.StorageTool format -t "$(run kafka.tools.StorageTool random-uuid)" \
          -c "$DIR/server.properties" >/dev/null
    fi
    nohup java -Dlog4j.configuration="file:$DIR/log4j.properties" -cp "$(classpath)" kafka.Kafka \
        "$DIR/server.properties" > "$DIR/kafka.out" 2>&1 &
    echo $! > "$DIR/kafka.pid"
    for _ in $(seq 60); do
      if (exec 3<>/dev/tcp/127.0.0.1/9092) 2>/dev/null; then break; fi
      running || { echo "Kafka did not start, see $DIR/kafka.out and $DIR/kafka.log" >&2; exit 1; }
      sleep 1
    done
    for t in $(topic_names | sort -u); do
      run kafka.admin.TopicCommand --bootstrap-server "$BOOTSTRAP" --create --if-not-exists --topic "$t" \
          --partitions 1 --replication-factor 1 >/dev/null
    done
    echo "Kafka running on $BOOTSTRAP (pid $(cat "$DIR/kafka.pid")), data in $DIR"
    ;;
  topics)
    run kafka.admin.TopicCommand --bootstrap-server "$BOOTSTRAP" --list
    ;;
  stop)
    if running; then
      pid="$(cat "$DIR/kafka.pid")"
      kill "$pid"
      while kill -0 "$pid" 2>/dev/null; do sleep 1; done
      echo "Kafka stopped"
    else
      echo "Kafka not running"
    fi
    rm -f "$DIR/kafka.pid"
    ;;
  *)
    echo "usage: $0 start|topics|stop" >&2
    exit 2
    ;;
esac
