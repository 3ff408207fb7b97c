/*
 * Emulates, in protected mode, seven x86 instructions spanning 13 bytes. EAX is set to 1, ESP is
 * raised by 8 with ADD flags, four stack values go into EBP, EDI, ESI and ECX in that order, and a
 * return takes EIP from the stack. execute keeps everything in locals and reads the stack through
 * the ss segment captured at entry. It writes CPU registers once, either at the end or in the
 * handler of whichever stack read throws. getMicrocodes and getPositions are parallel 23-entry
 * arrays tying each micro-operation to a byte offset in the block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__351872203 extends ProtectedModeTemplateBlock {
    /**
     * Thirteen bytes of guest code. The fault handlers add at most 12 to EIP because the last
     * instruction is a return, which sets EIP outright instead.
     */
    public int getX86Length() {
        return 13;
    }

    /**
     * Seven guest instructions: the EAX load, the ADD to ESP, four pops and the return. execute
     * returns this same 7 on every exit, whether or not a fault occurred.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * Nothing is stored to cpu before a possible fault. Each of the five catch blocks can
     * therefore commit exactly the registers the guest had reached before the faulting
     * instruction, then hand the exception on. The sixth exit commits everything.
     */
    public int execute(Processor cpu) {
        Segment segss = cpu.ss;
        // ti1 is ESP before the ADD and ti2 is the immediate 8, so ti3 is their sum. For example,
        // ESP 0x1000 gives ti3 = 0x1008. ti8 is that sum used as the base for the first stack
        // read.
        int ti0 = cpu.esp;
        int ti1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ti0);
        int ti2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
        int ti3 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ti1 , ti2);
        int ti8 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ti3);
        int ti4;
        try {
            // Only the value-reading call for each pop sits inside a try. It starts from the
            // already raised ESP, not from cpu.esp, which is still untouched.
            ti4 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(segss , ti8);
        } catch (ProcessorException architecturalException) {
            // At this fault only the EAX load and the ADD are complete. So eax, the six ADD flags
            // and ESP = ti8 are committed, EBP keeps its old value, and EIP moves 8 bytes to the
            // faulting pop.
            int ti20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
            int ti21 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ti20);
            int ti26 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ti1);
            // The ADD flags are rebuilt from the original ESP (via ti26), the 8 and the sum. For
            // example, ESP 0xFFFFFFFC wraps to 4, so by x86 ADD rules carry is set and zero is
            // clear.
            boolean ti27 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ti2 , ti26);
            boolean ti28 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti29 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ti3 , ti2 , ti26);
            boolean ti30 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti31 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti32 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ti3 , ti2 , ti26);
            cpu.setOverflowFlag(ti32);
            cpu.setSignFlag(ti31);
            cpu.setZeroFlag(ti30);
            cpu.setAuxiliaryCarryFlag(ti29);
            cpu.setParityFlag(ti28);
            cpu.setCarryFlag(ti27);
            cpu.esp = ti8;
            cpu.eax = ti21;
            cpu.eip = cpu.eip + 8;
            cpu.handleProtectedModeException(architecturalException);
            return 7;
        }
        // The value just read stays in ti4 until it is written to EBP. This line derives the ESP
        // that follows that pop from segss and ti8, and the result is the base for the next read.
        // The same two-step pattern repeats for each pop.
        int ti9 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segss , ti8));
        int ti10;
        try {
            ti10 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(segss , ti9);
        } catch (ProcessorException architecturalException) {
            // The first pop completed, so EBP receives ti4 and ESP is ti9. EIP advances 9 bytes to
            // the second pop, which faulted.
            int ti20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
            int ti21 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ti20);
            int ti22 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ti4);
            int ti26 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ti1);
            boolean ti27 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ti2 , ti26);
            boolean ti28 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti29 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ti3 , ti2 , ti26);
            boolean ti30 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti31 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti32 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ti3 , ti2 , ti26);
            cpu.setOverflowFlag(ti32);
            cpu.setSignFlag(ti31);
            cpu.setZeroFlag(ti30);
            cpu.setAuxiliaryCarryFlag(ti29);
            cpu.setParityFlag(ti28);
            cpu.setCarryFlag(ti27);
            cpu.ebp = ti22;
            cpu.esp = ti9;
            cpu.eax = ti21;
            cpu.eip = cpu.eip + 9;
            cpu.handleProtectedModeException(architecturalException);
            return 7;
        }
        int ti11 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segss , ti9));
        int ti12;
        try {
            ti12 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(segss , ti11);
        } catch (ProcessorException architecturalException) {
            // Two pops are done, so EDI also gets ti10 and ESP is ti11. EIP advances 10 to the
            // third pop.
            int ti20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
            int ti21 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ti20);
            int ti22 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ti4);
            int ti24 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ti10);
            int ti26 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ti1);
            boolean ti27 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ti2 , ti26);
            boolean ti28 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti29 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ti3 , ti2 , ti26);
            boolean ti30 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti31 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti32 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ti3 , ti2 , ti26);
            cpu.setOverflowFlag(ti32);
            cpu.setSignFlag(ti31);
            cpu.setZeroFlag(ti30);
            cpu.setAuxiliaryCarryFlag(ti29);
            cpu.setParityFlag(ti28);
            cpu.setCarryFlag(ti27);
            cpu.edi = ti24;
            cpu.ebp = ti22;
            cpu.esp = ti11;
            cpu.eax = ti21;
            cpu.eip = cpu.eip + 10;
            cpu.handleProtectedModeException(architecturalException);
            return 7;
        }
        int ti13 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segss , ti11));
        int ti14;
        try {
            ti14 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(segss , ti13);
        } catch (ProcessorException architecturalException) {
            // Three pops are done, so ESI also gets ti12 and ESP is ti13. EIP advances 11 to the
            // fourth pop.
            int ti20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
            int ti21 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ti20);
            int ti22 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ti4);
            int ti23 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ti12);
            int ti24 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ti10);
            int ti26 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ti1);
            boolean ti27 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ti2 , ti26);
            boolean ti28 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti29 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ti3 , ti2 , ti26);
            boolean ti30 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti31 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti32 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ti3 , ti2 , ti26);
            cpu.setOverflowFlag(ti32);
            cpu.setSignFlag(ti31);
            cpu.setZeroFlag(ti30);
            cpu.setAuxiliaryCarryFlag(ti29);
            cpu.setParityFlag(ti28);
            cpu.setCarryFlag(ti27);
            cpu.edi = ti24;
            cpu.esi = ti23;
            cpu.ebp = ti22;
            cpu.esp = ti13;
            cpu.eax = ti21;
            cpu.eip = cpu.eip + 11;
            cpu.handleProtectedModeException(architecturalException);
            return 7;
        }
        int ti15 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segss , ti13));
        int ti16;
        try {
            // Reads the return target from the stack at ti15. This is the last point where a fault
            // can occur.
            ti16 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(segss , ti15);
        } catch (ProcessorException architecturalException) {
            // All four pops are done, so ECX gets ti14 and ESP stays at ti15, the value before the
            // return. EIP advances 12 to the return instruction itself.
            int ti20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
            int ti21 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ti20);
            int ti25 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ti14);
            int ti22 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ti4);
            int ti23 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ti12);
            int ti24 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ti10);
            int ti26 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ti1);
            boolean ti27 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ti2 , ti26);
            boolean ti28 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti29 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ti3 , ti2 , ti26);
            boolean ti30 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti31 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ti3);
            boolean ti32 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ti3 , ti2 , ti26);
            cpu.setOverflowFlag(ti32);
            cpu.setSignFlag(ti31);
            cpu.setZeroFlag(ti30);
            cpu.setAuxiliaryCarryFlag(ti29);
            cpu.setParityFlag(ti28);
            cpu.setCarryFlag(ti27);
            cpu.edi = ti24;
            cpu.esi = ti23;
            cpu.ebp = ti22;
            cpu.esp = ti15;
            cpu.ecx = ti25;
            cpu.eax = ti21;
            cpu.eip = cpu.eip + 12;
            cpu.handleProtectedModeException(architecturalException);
            return 7;
        }
        // Success path: the whole block completed. ESP after the return is derived from ti15
        // through segss. The remaining registers and flags are the same values the handlers would
        // commit.
        int ti40 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
        int ti41 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ti40);
        int ti42 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ti14);
        int ti43 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(segss , ti15);
        int ti44 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ti4);
        int ti45 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ti12);
        int ti46 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ti10);
        int ti47 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ti1);
        boolean ti48 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ti2 , ti47);
        boolean ti49 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ti3);
        boolean ti50 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ti3 , ti2 , ti47);
        boolean ti51 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ti3);
        boolean ti52 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ti3);
        boolean ti53 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ti3 , ti2 , ti47);
        cpu.setOverflowFlag(ti53);
        cpu.setSignFlag(ti52);
        cpu.setZeroFlag(ti51);
        cpu.setAuxiliaryCarryFlag(ti50);
        cpu.setParityFlag(ti49);
        cpu.setCarryFlag(ti48);
        // EIP is replaced with the popped target ti16, not incremented by an offset. This means
        // control leaves the block at wherever the return points.
        cpu.eip = ti16;
        cpu.edi = ti46;
        cpu.esi = ti45;
        cpu.ebp = ti44;
        cpu.esp = ti43;
        cpu.ecx = ti42;
        cpu.eax = ti41;
        return 7;
    }

    /**
     * Twenty-three micro-operation codes in execution order. Entry i pairs with entry i of
     * getPositions, so both arrays must keep the same length and order.
     */
    public int[] getMicrocodes() {
        return new int[] {
            255, 1, 155, 240, 168, 8, 20, 256, 202, 516, 257, 10,
            516, 206, 10, 516, 207, 10, 516, 205, 10, 2, 475
        };
    }

    /**
     * Byte offset reached after the instruction that each micro-operation belongs to. The three
     * entries at 5 are the EAX load and the six at 8 are the ADD. Three each at 9, 10, 11 and 12
     * are the pops, and two at 13 are the return. These match the EIP offsets the handlers use: a
     * fault in the pop ending at 9 resumes at 8.
     */
    public int[] getPositions() {
        return new int[] {
            5, 5, 5, 8, 8, 8, 8, 8, 8, 9, 9, 9,
            10, 10, 10, 11, 11, 11, 12, 12, 12, 13, 13
        };
    }
}
