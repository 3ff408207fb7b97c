/*
 * Runs a fixed real-mode sequence of 13 x86 instructions, 32 bytes long, against a Processor in
 * one call. The sequence adds 6 to SP, copies a byte from SS:BP-14 to SS:BP-2, reloads a word from
 * SS:BP-14 into AX, reshuffles AL and AH, stores AL at SS:BP-3, pushes the constants 132 and 64,
 * and makes a relative call. execute holds every new register and flag value in locals and writes
 * them to cpu only at the end, so the processor is unchanged until the block completes or faults.
 * Each memory access has its own try block; its catch commits exactly the state of the
 * instructions already finished and then passes the exception on. getMicrocodes and getPositions
 * describe the same sequence as two parallel 64-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The whole block lives in execute plus four descriptor methods; the class itself has no fields,
 * so instances carry no state between calls.
 */
public class FAST_RM__1726510145 extends RealModeTemplateBlock {

    /**
     * Reads SS, EBP, ESP, EAX and EIP from cpu and returns the instruction count on every path,
     * including each fault path. Flags are computed only from values this method derives, never
     * read from cpu, so every path overwrites all six arithmetic flags it sets.
     */
    public int execute(Processor cpu) {
        // The same literal that getX86Count returns. Every return statement hands back this value,
        // so the caller sees 13 even when a fault stops the block part way.
        int x86Count = 13;
        Segment ss;
        // SS and EBP are read once here and reused by every later address computation, since
        // nothing in the block changes either register before it ends.
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int ebp;
        // Effective address BP-14, cut to 16 bits by the mask helper, for the byte load that forms
        // the second instruction.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = cpu.ebp), -14));
        int loadedByte;
        try {
            // First possible fault. Only the SP adjustment of the first instruction has completed
            // at this point, so this catch rebuilds just that adjustment and leaves EAX alone.
            loadedByte = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            int esp;
            int spValue;
            int immediate;
            int sum;
            // cpu.esp has not been written yet, so this re-derives SP+6 from the entry value,
            // which is the same sum the main path computes later. For example, an SP of 0x0FF0
            // gives 0x0FF6.
            int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp,
                    sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // Flags for the first instruction come from the 16-bit ADD helpers applied to the sum.
            // The auxiliary and overflow helpers also take the immediate and the original SP, so
            // both operands are passed back in.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebp), -14));
            // Flags, ESP and EIP are committed before handleRealModeException so that the
            // exception is handled against the state left by the completed instructions.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = newEsp;
            // 3 is where the first instruction ends in getPositions, so EIP now points at the
            // faulting load and that instruction can be retried from its start.
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            // The exception is consumed here and not rethrown; the block ends after handling it.
            return x86Count;
        }
        // Second instruction stored the loaded byte into AL (eaxAlLoaded); the third writes that
        // AL back out to SS:BP-2.
        Segment seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -2));
        int eaxAlLoaded;
        int storedAl = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAlLoaded = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                loadedByte));
        try {
            // A fault here happens after AL was loaded, so the catch also commits eaxAlLoaded and
            // sets EIP 6 bytes in, at the start of the store.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg1,
                    addr1, storedAl);
        } catch (ProcessorException e) {
            int esp;
            int spValue;
            int immediate;
            int sum;
            int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp,
                    sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -2));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = newEsp;
            // The store never completed, but the earlier load did, so EAX must carry the new AL;
            // leaving it out would lose that instruction's effect on retry.
            cpu.eax = eaxAlLoaded;
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        Segment seg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -14));
        int loadedWord;
        try {
            // Word load from the same SS:BP-14 address as the byte load, which now forms the
            // fourth instruction. If it faults, EIP moves 9 bytes in and EAX keeps only the AL
            // change.
            loadedWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg2,
                    addr2);
        } catch (ProcessorException e) {
            int esp;
            int spValue;
            int immediate;
            int sum;
            int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp,
                    sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -14));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = newEsp;
            cpu.eax = eaxAlLoaded;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        Segment seg3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Address BP-3 for the byte store that follows the register shuffle below.
        int addr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -3));
        int eaxWordLoaded;
        int eaxAlCleared;
        int eaxAlFromAh;
        int xorResult;
        int eaxAhCleared;
        // Four register steps nest here. AX takes the loaded word, AL is XORed with itself, AL
        // takes AH, and AH is XORed with itself. If the helpers act as their names say, a word of
        // 0x1234 gives 0x1234, then 0x1200, then 0x1212, then 0x0012, and 0x12 is the byte stored.
        // These steps touch no memory and cannot fault, so no try block separates them.
        int storedAl2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAhCleared = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAlFromAh = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAlCleared = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWordLoaded = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAlLoaded,
                loadedWord),
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWordLoaded),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxWordLoaded))),
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAlCleared)),
                xorResult = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAlFromAh),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAlFromAh))));
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg3,
                    addr3, storedAl2);
        } catch (ProcessorException e) {
            int esp;
            int spValue;
            int immediate;
            int sum;
            int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp,
                    sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // From here on the carry, overflow, parity, zero and sign flags come from the 8-bit
            // bitwise helpers and the last XOR result. Only the auxiliary flag still comes from
            // the SP addition, because no bitwise helper supplies it.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -3));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = newEsp;
            // eaxAhCleared already reflects all three register instructions, which complete before
            // the faulting store. EIP is set 18 bytes in, where the store begins in getPositions.
            cpu.eax = eaxAhCleared;
            cpu.eip += 18;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        int eaxFirstPush;
        // AX is overwritten with the immediate 132, and that 16-bit value is what the first push
        // writes.
        int firstPushValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxFirstPush = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAhCleared,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(132)));
        int esp;
        int spValue;
        int immediate;
        int sum;
        // This is the first point where the SP sum is needed outside a catch block. It is computed
        // from the untouched cpu.esp, so it matches what every earlier catch derived.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp,
                sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
        try {
            // The push writes below newEsp but does not return a new SP. If the write faults, ESP
            // is committed as newEsp, the value before the push, and EIP is set 24 bytes in.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, firstPushValue, newEsp);
        } catch (ProcessorException e) {
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = newEsp;
            cpu.eax = eaxFirstPush;
            cpu.eip += 24;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        int eaxSecondPush;
        // AX is overwritten with 64 for the second push. eaxSecondPush then stays the final EAX on
        // every later path.
        int secondPushValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxSecondPush = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxFirstPush,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64)));
        // The SP after the first push is derived only once that push has succeeded. It becomes the
        // base for the second push and the value committed if that push faults.
        int espAfterFirstPush = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(newEsp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, secondPushValue, espAfterFirstPush);
        } catch (ProcessorException e) {
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // This SP includes the first push but not the second. EIP is set 28 bytes in, where
            // the second push starts.
            cpu.esp = espAfterFirstPush;
            cpu.eax = eaxSecondPush;
            cpu.eip += 28;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // This SP includes both pushes and is the stack pointer the call writes its return address
        // against.
        int espAfterSecondPush = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterFirstPush);
        // The return address is the address just past this 32-byte block, computed from the EIP at
        // entry.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                32);
        try {
            // The call helper writes the return address to the stack. On a fault, ESP stays at the
            // value after both pushes and EIP is set 29 bytes in, the start of the call.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espAfterSecondPush, nextEip);
        } catch (ProcessorException e) {
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = espAfterSecondPush;
            cpu.eax = eaxSecondPush;
            // 29 is the offset of the call, the last instruction, whose end at 32 matches
            // getX86Length.
            cpu.eip += 29;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // SP moves down only after the return address has been written, which keeps the fault path
        // above consistent.
        int espAfterCall = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(espAfterSecondPush);
        // The immediate 7299 is applied by the helper to the return address, giving the new EIP.
        // The helper is called only after the block's last fault point.
        int callTarget = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(nextEip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(7299));
        // On success the flags come from the same sources as in the later catch blocks. The final
        // XOR sets five of them, and the SP addition sets the auxiliary flag.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP, ESP and EAX are written only now, once no call can fault, so each earlier return
        // leaves these registers at their committed partial values.
        cpu.eip = callTarget;
        cpu.esp = espAfterCall;
        cpu.eax = eaxSecondPush;
        return x86Count;
    }

    /**
     * Builds a new 64-entry array on each call, so callers may change it freely. Its literals
     * include the same immediates execute uses: -14, -2, -14 and -3 as BP offsets, 132 and 64 as
     * pushed constants, and 7299 for the call. Any change to execute's operands needs matching
     * entries here.
     */
    public int[] getMicrocodes() {
        int[] code = new int[64];
        code[0] = 19;
        code[1] = 27;
        code[2] = 6;
        code[3] = 20;
        code[4] = 33;
        code[5] = 35;
        code[6] = 5;
        code[7] = 7;
        code[8] = 3;
        code[9] = -14;
        code[10] = 1;
        code[11] = 22;
        code[12] = 24;
        code[13] = 0;
        code[14] = 34;
        code[15] = 5;
        code[16] = 7;
        code[17] = 3;
        code[18] = -2;
        code[19] = 1;
        code[20] = 66;
        code[21] = 0;
        code[22] = 5;
        code[23] = 7;
        code[24] = 3;
        code[25] = -14;
        code[26] = 1;
        code[27] = 9;
        code[28] = 12;
        code[29] = 0;
        code[30] = 34;
        code[31] = 73;
        code[32] = 41;
        code[33] = 24;
        code[34] = 39;
        code[35] = 46;
        code[36] = 24;
        code[37] = 46;
        code[38] = 68;
        code[39] = 41;
        code[40] = 60;
        code[41] = 39;
        code[42] = 34;
        code[43] = 5;
        code[44] = 7;
        code[45] = 3;
        code[46] = -3;
        code[47] = 1;
        code[48] = 66;
        code[49] = 0;
        code[50] = 13;
        code[51] = 132;
        code[52] = 12;
        code[53] = 6;
        code[54] = 4;
        code[55] = 13;
        code[56] = 64;
        code[57] = 12;
        code[58] = 6;
        code[59] = 4;
        code[60] = 2;
        code[61] = 13;
        code[62] = 7299;
        code[63] = 28;
        return code;
    }

    /**
     * Gives a byte offset for each microcode entry at the same index. The values never fall, run
     * from 3 to 32, and take 13 distinct values, one per instruction. Each value matches an end
     * offset used for EIP in execute: a fault in an instruction moves EIP to the end of the one
     * before it.
     */
    public int[] getPositions() {
        // Must stay the same length as the array from getMicrocodes, since the entries are matched
        // by index.
        int[] pos = new int[64];
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 6;
        pos[7] = 6;
        pos[8] = 6;
        pos[9] = 6;
        pos[10] = 6;
        pos[11] = 6;
        pos[12] = 6;
        pos[13] = 6;
        pos[14] = 9;
        pos[15] = 9;
        pos[16] = 9;
        pos[17] = 9;
        pos[18] = 9;
        pos[19] = 9;
        pos[20] = 9;
        pos[21] = 9;
        pos[22] = 12;
        pos[23] = 12;
        pos[24] = 12;
        pos[25] = 12;
        pos[26] = 12;
        pos[27] = 12;
        pos[28] = 12;
        pos[29] = 12;
        pos[30] = 14;
        pos[31] = 14;
        pos[32] = 14;
        pos[33] = 14;
        pos[34] = 14;
        pos[35] = 16;
        pos[36] = 16;
        pos[37] = 18;
        pos[38] = 18;
        pos[39] = 18;
        pos[40] = 18;
        pos[41] = 18;
        pos[42] = 21;
        pos[43] = 21;
        pos[44] = 21;
        pos[45] = 21;
        pos[46] = 21;
        pos[47] = 21;
        pos[48] = 21;
        pos[49] = 21;
        pos[50] = 24;
        pos[51] = 24;
        pos[52] = 24;
        pos[53] = 25;
        pos[54] = 25;
        pos[55] = 28;
        pos[56] = 28;
        pos[57] = 28;
        pos[58] = 29;
        pos[59] = 29;
        pos[60] = 32;
        pos[61] = 32;
        pos[62] = 32;
        pos[63] = 32;
        return pos;
    }

    /**
     * Byte length of the whole sequence. It must equal the 32 passed when execute computes the
     * return address and the last entry of getPositions.
     */
    public int getX86Length() {
        return 32;
    }

    /**
     * Must match x86Count in execute and the number of distinct offsets in getPositions.
     */
    public int getX86Count() {
        return 13;
    }

    /**
     * Writes a debugging dump: toString() on one line, then each of the 64 microcode entries as an
     * "index: value" line. The positions are not included.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');

        int[] codes = getMicrocodes();
        // Calls getMicrocodes again, so the dump always reflects the current table contents rather
        // than a cached copy.
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');

        return sb.toString();
    }
}
