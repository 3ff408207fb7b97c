/*
 * Emulates four protected-mode instructions as one 10-byte block: a 5-byte load of 1 into eax, a
 * 3-byte ADD esp, 4, a 1-byte POP edi and a 1-byte 32-bit RET. Results and the ADD's six status
 * flags are held in locals and written only at a commit point. That is after all four succeed, or
 * in a catch when the POP or the RET faults. The flags are computed from the saved ADD operands
 * and sum only at those points, so the success path and both fault paths repeat the same flag
 * sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1140090286
    extends ProtectedModeTemplateBlock
{
    public FAST_PM_1140090286()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        int ret_addr=4;
        Segment ss;
        int esp, reg0, reg1, reg2;
        int sum, ediValue;
        ss = cpu.ss;
        int nextLinear;
        boolean z_flag, s_flag, p_flag, o_flag, a_flag, c_flag;

        //ADD esp, 4
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
        // reg0 holds the original esp and reg1 the constant 4. Both stay live until the flags are
        // computed at a commit point.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0,reg1);
        // The sum becomes the stack pointer the POP reads from. For example, an esp of 0x1000
        // makes the POP read at 0x1004.
        esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(sum);
        //POP edi
        try {
            ediValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);           //(throws) POP_O32_A32_ss_esp
        } catch (ProcessorException e)
        {
            // commit MOV eax, 1 and ADD esp, 4 before handling the fault
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            // reg2 is derived from the pre-ADD esp in reg0. Together with reg1 and the sum, it
            // feeds the flag helpers.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            // Each do-while(false) body runs exactly once and only scopes one flag computation.
            do
            {
                c_flag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            } while (false);
            do
            {
                p_flag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            } while (false);
            do
            {
                a_flag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
            } while (false);
            do
            {
                z_flag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            } while (false);
            do
            {
                s_flag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            } while (false);
            do
            {
                o_flag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
            } while (false);
            // The flags are set only after all six are computed, so the handler sees them as if
            // the ADD had completed.
            cpu.setOverflowFlag(o_flag);
            cpu.setSignFlag(s_flag);
            cpu.setZeroFlag(z_flag);
            cpu.setAuxiliaryCarryFlag(a_flag);
            cpu.setParityFlag(p_flag);
            cpu.setCarryFlag(c_flag);
            cpu.esp = esp;
            // eip moves past the 5-byte load and the 3-byte ADD to the POP at offset 8.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return ret_addr;
        }
        // With POP edi done, esp is advanced past the value just read. edi itself is written only
        // at a commit.
        esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        //RET o32
        try {
            nextLinear = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp);      //(throws) RET_O32_A32_ss_esp
        } catch (ProcessorException e)
        {
            // A fault on the RET commits the load, the ADD and the POP, including edi. eip then
            // points at the RET, offset 9.
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            do
            {
                c_flag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            } while (false);
            do
            {
                p_flag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            } while (false);
            do
            {
                a_flag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
            } while (false);
            do
            {
                z_flag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            } while (false);
            do
            {
                s_flag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            } while (false);
            do
            {
                o_flag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
            } while (false);
            cpu.setOverflowFlag(o_flag);
            cpu.setSignFlag(s_flag);
            cpu.setZeroFlag(z_flag);
            cpu.setAuxiliaryCarryFlag(a_flag);
            cpu.setParityFlag(p_flag);
            cpu.setCarryFlag(c_flag);
            cpu.esp = esp;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return ret_addr;
        }
        // On the success path eax gets 1 here. The RET's stack adjustment is applied to the esp
        // left by the POP.
        cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
        esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp);
        cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        do
        {
            c_flag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
        } while (false);
        do
        {
            p_flag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        } while (false);
        do
        {
            a_flag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
        } while (false);
        do
        {
            z_flag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        } while (false);
        do
        {
            s_flag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        } while (false);
        do
        {
            o_flag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
        } while (false);
        cpu.setOverflowFlag(o_flag);
        cpu.setSignFlag(s_flag);
        cpu.setZeroFlag(z_flag);
        cpu.setAuxiliaryCarryFlag(a_flag);
        cpu.setParityFlag(p_flag);
        cpu.setCarryFlag(c_flag);
        // eip takes the return target read from the stack instead of being advanced by the 10-byte
        // length.
        cpu.eip = nextLinear;
        cpu.esp = esp;

        // Returns 4, matching getX86Count, on both the success and the fault paths.
        return ret_addr;
    }

    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        return new int[]{255,1,155,240,168,4,20,256,202,516,206,10,2,475};
    }

    public int[] getPositions()
    {
        // These are cumulative end offsets per microcode: 5 for the eax load, 8 for the ADD, 9 for
        // the POP and 10 for the RET. The last one matches getX86Length, and 8 and 9 are the
        // offsets the fault paths add to eip.
        return new int[]{5,5,5,8,8,8,8,8,8,9,9,9,10,10};
    }
}
