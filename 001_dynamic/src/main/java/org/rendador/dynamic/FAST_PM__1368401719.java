/*
 * Runs seven x86 instructions as one straight-line block against a Processor. It pushes ebx, ecx
 * and edx on the ss stack, then reads a byte from ds at offset 2678994 into the low part of eax.
 * The byte is masked with 1, and the whole eax with 255. The zero-flag result then goes to the JNZ
 * helper, which chooses the next eip. Register values live in locals and reach the cpu fields only
 * at an exit. On a fault, each step commits what has already finished, sets eip to the start of
 * the faulting instruction and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1368401719 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        // ret equals getX86Count and is returned on every path, including after a fault.
        int ret = 7;
        Segment seg0;
        Segment seg1;
        int reg0;
        int reg1;
        int reg2;
        int addr0;
        int esp;
        int eax;
        boolean bflag0;
        seg0 = cpu.ss;
        reg0 = cpu.ebx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0);
        esp = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, esp);
        } catch (ProcessorException e) {
            // The first instruction starts at offset 0, so eip is left unmoved and cpu.esp is not
            // written, since nothing has been committed yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return ret;
        }


        reg0 = cpu.ecx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg0);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, esp);
        } catch (ProcessorException e) {
            cpu.esp = esp;
            // ret - 6 is 1, the end of the one-byte first push per getPositions, so eip lands on
            // the start of the faulting second push.
            cpu.eip += ret - 6;
            cpu.handleProtectedModeException(e);
            return ret;
        }


        reg0 = cpu.edx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, esp);
        } catch (ProcessorException e) {
            cpu.esp = esp;
            // ret - 5 is 2, the start of the third push.
            cpu.eip += ret - 5;
            cpu.handleProtectedModeException(e);
            return ret;
        }


        seg1 = cpu.ds;
        seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg1);
        // addr0 is rebuilt from zero plus the immediate, so the read always targets the fixed
        // offset 2678994 within ds.
        addr0 = 0;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2678994);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr0);
        } catch (ProcessorException e) {
            esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, esp);
            reg1 = 2678994;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, reg1);
            cpu.esp = esp;
            // ret - 4 is 3, where the load starts (it ends at 8 per getPositions); eax is not
            // written because it has not been changed yet.
            cpu.eip += ret - 4;
            cpu.handleProtectedModeException(e);
            return ret;
        }


        // The loaded byte passes through eax twice, first masked with 1 through the AL helpers,
        // then the full eax masked with 255; the final reg0 becomes both the new eax and the input
        // to the flag helpers.
        eax = cpu.eax;
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        // addr0 is reused here to hold the stack pointer value that both later exits write to
        // cpu.esp.
        addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, esp);
        seg1 = cpu.cs;
        reg1 = cpu.eip;
        reg1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg1, 21);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11838);
        bflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        try {
            reg1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(seg1, reg1, reg2, bflag0);
        } catch (ProcessorException e) {
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, esp);
            boolean bflag4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean bflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean bflag2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean bflag3 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(bflag3);
            cpu.setSignFlag(bflag2);
            cpu.setZeroFlag(bflag0);
            cpu.setParityFlag(bflag1);
            cpu.setCarryFlag(bflag4);
            cpu.esp = addr0;
            cpu.eax = eax;
            // 15 is where the last instruction starts (it ends at 21); eax, esp and the flags are
            // committed first, so the handler sees the state after the AND.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return ret;
        }


        boolean bflag4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean bflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean bflag2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean bflag3 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(bflag3);
        cpu.setSignFlag(bflag2);
        cpu.setZeroFlag(bflag0);
        cpu.setParityFlag(bflag1);
        cpu.setCarryFlag(bflag4);
        // eip takes the helper's result directly instead of being incremented as in the fault
        // paths.
        cpu.eip = reg1;
        cpu.esp = addr0;
        cpu.eax = eax;
        return ret;
    }

    public int getX86Length()
    {
        return 21;
    }

    public int getX86Count()
    {
        return 7;
    }

    public int[] getMicrocodes()
    {
        // Holds 28 entries, one per entry of getPositions.
        return new int[]{199, 514, 203, 514, 220, 514, 14, 229, 2678994, 22, 24, 0, 34, 26, 1, 57, 24, 39, 152, 168, 255, 57, 155, 191, 2, 255, 11838, 418};
    }

    public int[] getPositions()
    {
        // Each value is the end offset of the instruction its microcode belongs to. The seven
        // distinct values give getX86Count and the last gives getX86Length. Each previous value is
        // that instruction's start, as used by the fault paths.
        return new int[]{1, 1, 2, 2, 3, 3, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 15, 15, 15, 15, 15, 15, 21, 21, 21, 21};
    }

    public String getDisplayString()
    {
        // Writes toString on one line, then one "index: value" line per microcode, for example "0:
        // 199".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
