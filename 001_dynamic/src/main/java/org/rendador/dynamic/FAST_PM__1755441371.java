/*
 * Executes three x86 instructions in protected mode as one unit: a 32-bit add of 28 to ESP, a pop
 * into EBX, and a near return. Register and flag results are held in locals and written to the
 * Processor only at an exit point, so a fault leaves the CPU as it was just before the faulting
 * instruction. Both stack reads use SS. The two calls that may raise ProcessorException each sit
 * in a try block whose handler commits the earlier instructions, moves EIP to the faulting
 * instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1755441371 extends ProtectedModeTemplateBlock {

    /**
     * Returns 3, the instruction count, on every path, including after a fault has been handed to
     * the processor.
     */
    public int execute(Processor cpu) {
        int newEsp;
        Segment tmp_0__0;
        int tmp_1__0 = 0;
        int tmp_1__1 = 0;
        int tmp_1__2 = 0;
        int tmp_1__3 = 0;
        int tmp_1__4 = 0;


        // SS is read once and reused as the segment for both the pop and the return.
        tmp_0__0 = cpu.ss;
        tmp_1__0 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
        tmp_1__1 =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28);
        tmp_1__2 =  ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(tmp_1__0,tmp_1__1);
        // newEsp is ESP + 28 but stays in a local, and cpu.esp is untouched until an exit path.
        // For example, ESP 0x1000 gives newEsp 0x101C, the address the next stack read uses.
        newEsp =  ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(tmp_1__2);
        try {
            // This stack read may raise ProcessorException. It is the first step that can fault,
            // so the add is the only instruction its handler has to commit.
            tmp_1__3 =  ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(tmp_0__0,newEsp);
        } catch (ProcessorException e) {
            // commit the state reached before the faulting instruction
            tmp_1__4 =  ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(tmp_1__0);
            boolean newC =  ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(tmp_1__1,tmp_1__4);
            boolean newP =  ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(tmp_1__2);
            boolean newA =  ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(tmp_1__2,tmp_1__1,tmp_1__4);
            boolean newZ =  ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(tmp_1__2);
            boolean newS =  ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(tmp_1__2);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(tmp_1__2,tmp_1__1,tmp_1__4));
            cpu.setSignFlag(newS);
            cpu.setZeroFlag(newZ);
            cpu.setAuxiliaryCarryFlag(newA);
            cpu.setParityFlag(newP);
            cpu.setCarryFlag(newC);
            cpu.esp = newEsp;
            // Offset 3 is where the pop starts, matching the first 3s in getPositions, so the
            // processor sees the fault at the pop with the add already done.
            cpu.eip = cpu.eip + 3;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        int tmp_0__1 = 0;
        int tmp_0__3 = 0;
        int tmp_0__4 = 0;
        int tmp_0__5 = 0;
        int tmp_0__6 = 0;

        // The same stack slot is read again, this time for the stack pointer after the pop, which
        // becomes the base for the return's read.
        tmp_0__1 =  ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(tmp_0__0,newEsp);
        tmp_0__3 =  ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(tmp_0__1);
        try {
            // Reading the return address at SS and the post-pop ESP may fault; on success tmp_0__5
            // is the new EIP.
            tmp_0__5 =  ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(tmp_0__0,tmp_0__3);
        } catch (ProcessorException e) {
            // commit the state reached before the faulting instruction
            tmp_0__6 =  ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tmp_1__3);
            tmp_1__4 =  ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(tmp_1__0);
            boolean newC =  ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(tmp_1__1,tmp_1__4);
            boolean newP =  ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(tmp_1__2);
            boolean newA =  ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(tmp_1__2,tmp_1__1,tmp_1__4);
            boolean newZ =  ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(tmp_1__2);
            boolean newS =  ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(tmp_1__2);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(tmp_1__2,tmp_1__1,tmp_1__4));
            cpu.setSignFlag(newS);
            cpu.setZeroFlag(newZ);
            cpu.setAuxiliaryCarryFlag(newA);
            cpu.setParityFlag(newP);
            cpu.setCarryFlag(newC);
            cpu.esp = tmp_0__3;
            cpu.ebx = tmp_0__6;
            cpu.eip = cpu.eip + 4;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        tmp_0__6 =  ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tmp_1__3);
        // This is ESP after the return's stack read. It reaches cpu.esp only below, after the last
        // call that can fault.
        tmp_0__4 =  ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(tmp_0__0,tmp_0__3);
        tmp_1__4 =  ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(tmp_1__0);
        boolean newC =  ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(tmp_1__1,tmp_1__4);
        boolean newP =  ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(tmp_1__2);
        boolean newA =  ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(tmp_1__2,tmp_1__1,tmp_1__4);
        boolean newZ =  ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(tmp_1__2);
        boolean newS =  ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(tmp_1__2);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(tmp_1__2,tmp_1__1,tmp_1__4));
        cpu.setSignFlag(newS);
        cpu.setZeroFlag(newZ);
        cpu.setAuxiliaryCarryFlag(newA);
        cpu.setParityFlag(newP);
        cpu.setCarryFlag(newC);
        // EIP comes from the stack, not from the block length, because the last instruction is a
        // return.
        cpu.eip = tmp_0__5;
        cpu.esp = tmp_0__4;
        cpu.ebx = tmp_0__6;
        return 3;
    }

    /**
     * The block is five bytes: the add ends at offset 3, the pop at 4 and the return at 5, as
     * getPositions shows.
     */
    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[] { 240, 168, 28, 20, 256, 202, 516, 200, 10, 2, 475 };
    }

    /**
     * Gives one entry per element of getMicrocodes: the byte offset at which that entry's
     * instruction ends. Both arrays must stay the same length, 11 here.
     */
    public int[] getPositions()
    {
        return new int[] { 3,3,3,3,3,3,4,4,4,5,5 };
    }

    /**
     * Lists toString() first, then each microcode as "index: value" on its own line.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();

        builder.append(toString()).append('\n');
        int[] currentMicrocodes = getMicrocodes();
        for (int i = 0; i < currentMicrocodes.length; i++) {
            builder.append(i).append(": ").append(currentMicrocodes[i]).append('\n');
        }
        return builder.toString();
    }
}
