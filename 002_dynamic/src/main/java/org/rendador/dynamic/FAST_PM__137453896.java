/*
 * Runs a fixed run of nine x86 instructions, sixteen bytes long, against a Processor in protected
 * mode, and keeps the results in local variables until the end of execute. Four register pushes
 * onto the SS stack come first, then a dword read from DS:[EBX+8], three register moves, a 32-bit
 * subtract of zero from the loaded value and a conditional near jump. Flags, registers and EIP are
 * written back to the processor only after every fallible step has passed. Each catch block
 * commits just the state an x86 fault at that instruction would leave.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__137453896 
    extends ProtectedModeTemplateBlock
{
    @Override
    public int getX86Length()
    {
        return 16;
    }

    @Override
    public int getX86Count()
    {
        // Number of x86 instructions executed. execute returns the same 9 on both the normal path
        // and every fault path.
        return 9;
    }

    /**
     * Returns the instruction count. Faulting paths raise EIP by the byte offset of the faulting
     * instruction (0, 1, 2, 3, 10 or 14) before passing the exception to
     * handleProtectedModeException.
     */
    public int execute(final Processor processor)
    {
        int temp2;
        boolean temp1;
        int reg1, reg2;
        int eip;
        int temp0;
        int addr0;
        int stackAddr;
        int ebx, eax, ecx, esp, esi, jumpOffset;
        boolean cflag, pflag, aflag, sflag, oflag;
        Segment ss;
        Segment segment;
        Segment seg0;

        //-------0:PUSH_O32_A32_ss_reg0_esp--
        ss = processor.ss;
        temp0 = reg0_nef_LOAD0_ECX_ecx(processor.ecx);
        // stackAddr is ESP as it stood before the latest push. If the first write faults, ESP is
        // left untouched.
        stackAddr = processor.esp;
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, temp0, stackAddr);
        } catch (ProcessorException e) {eip = 0; processor.eip+=eip;processor.handleProtectedModeException(e);return 9;
        }
        //-------1:PUSH_O32_A32_ss_reg0_esp--
        temp0 = reg0_nef_LOAD0_ESI_esi(processor.esi);
        // The previous push is completed before this write. A fault here stores an ESP that
        // reflects only the pushes already done.
        stackAddr = esp_nef_PUSH_O32_A32_ss_esp(ss, stackAddr);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, temp0, stackAddr);
        } catch (ProcessorException e) {processor.esp=stackAddr;processor.eip++;processor.handleProtectedModeException(e);return 9;}
        //-------2:PUSH_O32_A32_ss_reg0_esp--
        temp0 = reg0_nef_LOAD0_EDI_edi(processor.edi);
        stackAddr = esp_nef_PUSH_O32_A32_ss_esp(ss, stackAddr);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, temp0, stackAddr);
        } catch (ProcessorException e) {processor.esp=stackAddr;processor.eip+=2;processor.handleProtectedModeException(e);return 9;}
        //-------3:PUSH_O32_A32_ss_reg0_esp--
        temp0 = reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        stackAddr = esp_nef_PUSH_O32_A32_ss_esp(ss, stackAddr);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, temp0, stackAddr);
        } catch (ProcessorException e) {processor.esp=stackAddr;processor.eip+=3;processor.handleProtectedModeException(e);return 9;}
        //-------load dword from ds:[ebx+8]--
        seg0 = seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        ebx = processor.ebx;
        addr0 = addr0_nef_ADDR_EBX_addr0_ebx(0, ebx); //ebx
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0, 8); //ImmediateByte
        try {
            // This load runs before the register moves even though it sits at byte offset 10. The
            // catch therefore repeats those moves, including the fourth push's ESP update, so the
            // state matches a fault after them.
            temp0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(processor.edx));ecx = ecx_nef_STORE0_ECX_reg0(reg0_nef_LOAD0_EBX_ebx(ebx));esp = esp_nef_PUSH_O32_A32_ss_esp(ss, stackAddr);esi = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EAX_eax(processor.eax));addr0 = addr0_nef_ADDR_EBX_addr0_ebx(0, ebx);addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0, 8);processor.esi=esi;processor.esp=esp;processor.ecx=ecx;processor.eax=eax;processor.eip+=10;processor.handleProtectedModeException(e);return 9;}
        //-------register moves--
        eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(processor.edx));
        ecx = ecx_nef_STORE0_ECX_reg0(reg0_nef_LOAD0_EBX_ebx(ebx));
        esp = esp_nef_PUSH_O32_A32_ss_esp(ss, stackAddr);
        esi = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EAX_eax(processor.eax));
        //-------JNZ_O8_cs_eip--
        segment = processor.cs;
        eip = eip_nef_EIP_UPDATE_eip_x86length(processor.eip, getX86Length());
        // Jump offset passed as an 8-bit immediate.
        jumpOffset = reg0_nef_LOAD0_IB_immediate(38);
        // Subtracting the immediate 0 from the loaded dword gives the zero flag. Example: a loaded
        // value of 5 gives temp2 = 5, so the zero flag is false and the jump is taken.
        temp1 = zflag_nef_SUB_O32_FLAGS_reg0(temp2 = reg0_nef_SUB_reg0_reg1(temp0, reg1 = reg1_nef_LOAD1_ID_immediate(0)));
        try {
            // Computing the jump can fault. If it does, the catch still commits the flags and
            // registers and sets EIP to the jump instruction at offset 14.
            eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag(segment, eip, jumpOffset, temp1);
        } catch (ProcessorException e) {eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(processor.edx));ecx = ecx_nef_STORE0_ECX_reg0(reg0_nef_LOAD0_EBX_ebx(ebx));esp = esp_nef_PUSH_O32_A32_ss_esp(ss, stackAddr);esi = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EAX_eax(processor.eax));cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = reg2_nef_SUB_reg0(temp0), reg1);pflag = pflag_nef_SUB_O32_FLAGS_reg0(temp2);aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp2, reg1, reg2);sflag = sflag_nef_SUB_O32_FLAGS_reg0(temp2);oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp2, reg1, reg2);addr0_nef_MEM_RESET(); processor.setOverflowFlag(oflag); processor.setSignFlag(sflag); processor.setZeroFlag(temp1); processor.setAuxiliaryCarryFlag(aflag); processor.setParityFlag(pflag); processor.setCarryFlag(cflag);processor.esi=esi;processor.esp=esp;processor.ecx=ecx;processor.eax=eax;processor.eip+=14;processor.handleProtectedModeException(e);return 9;}
        cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = reg2_nef_SUB_reg0(temp0), reg1);
        pflag = pflag_nef_SUB_O32_FLAGS_reg0(temp2);
        aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp2, reg1, reg2);
        sflag = sflag_nef_SUB_O32_FLAGS_reg0(temp2);
        oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp2, reg1, reg2);
        addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(temp1);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.esi=esi;
        processor.esp=esp;
        processor.ecx=ecx;
        processor.eax=eax;
        // EIP is the block end, plus the offset when the branch was taken.
        processor.eip = eip;
        return 9;
    }

    public int[] getMicrocodes()
    {
        // Microcode table with 28 entries, returned as a new array on each call.
        int[] table = new int[28];
        table[0]=203;table[1]=514;table[2]=204;table[3]=514;table[4]=208;table[5]=514;table[6]=241;table[7]=514;table[8]=152;table[9]=207;table[10]=199;table[11]=205;table[12]=220;table[13]=155;table[14]=14;table[15]=310;table[16]=3;table[17]=8;table[18]=169;table[19]=168;table[20]=0;table[21]=16;table[22]=167;table[23]=0;table[24]=2;table[25]=8;table[26]=38;table[27]=23; 
        return table;
    }

    public int[] getPositions()
    {
        // Parallel to getMicrocodes, with one entry per microcode. Its values run from 1 to 16,
        // and 16 equals getX86Length.
        int[] table = new int[28];

        table[0]=1;table[1]=1;table[2]=2;table[3]=2;table[4]=3;table[5]=3;table[6]=4;table[7]=4;table[8]=6;table[9]=6;table[10]=8;table[11]=8;table[12]=10;table[13]=10;table[14]=14;table[15]=14;table[16]=14;table[17]=14;table[18]=14;table[19]=14;table[20]=14;table[21]=14;table[22]=14;table[23]=14;table[24]=16;table[25]=16;table[26]=16;table[27]=16; 
        return table;
    }
}
