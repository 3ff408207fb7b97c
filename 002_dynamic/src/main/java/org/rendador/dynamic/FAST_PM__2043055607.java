/*
 * Runs a fixed sequence of seven x86 instructions, 22 bytes long, against a Processor in protected
 * mode as one Java method. execute reads a dword from DS at offset 2040100 and multiplies EAX by
 * 52. It adds the product to the loaded value, moves ESI, EDI and the sum into EAX, EDX, ECX and
 * EBX, writes a return address through SS:ESP and computes a new EIP. Results are built in locals
 * and written to __cpu only at the end of a path. Each catch commits a partial set of results and
 * advances EIP by a fixed amount before calling handleProtectedModeException. getX86Length,
 * getX86Count, getMicrocodes and getPositions describe the same block to the
 * ProtectedModeTemplateBlock base.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields of its own; every value read or written belongs to the Processor handed to
 * execute.
 */
public class FAST_PM__2043055607 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7 on every path, the same count as getX86Count, including after an exception has
     * been passed to the processor.
     */
    public int execute(Processor __cpu) {
        int step = 7;
        Segment seg0;
        // The DS segment is fetched once and serves the only data read in the block.
        seg0 = 
            ProtectedModeUCodeStaticMethods.
                seg0_nef_LOAD_SEG_DS_ds(__cpu.ds);
        int addr0;
        // The effective address is the literal 2040100 with a zero register part, so it does not
        // depend on any register value.
        addr0 = 
            ProtectedModeUCodeStaticMethods.
                addr0_nef_ADDR_ID_addr0_immediate(0, 2040100);
        int reg0;
        // If this load throws, no register of __cpu has been written yet by this method.
        try {
            reg0 = 
                ProtectedModeUCodeStaticMethods.
                    reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // On a failed load this path still multiplies the current EAX by 52 and commits the
            // product with CF and OF. It then moves EIP forward 3 bytes before handing the
            // exception over, while ECX, EDX, EBX, ESP and the remaining flags keep their values.
            int eax0;
            eax0 = 
                ProtectedModeUCodeStaticMethods.
                    eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.
                                              reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.
                                                                            reg0_nef_LOAD0_EAX_eax(__cpu.
                                                                                                     eax),
                                                                          ProtectedModeUCodeStaticMethods.
                                                                            reg1_nef_LOAD1_ID_immediate(52)));
            // CF and OF recompute the product from __cpu.eax, which still holds the old value
            // because EAX is written only further down in this block.
            boolean cflag;
            cflag = 
                ProtectedModeUCodeStaticMethods.
                    cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.
                                                   reg0_nef_LOAD0_EAX_eax(__cpu.
                                                                            eax),
                                                 ProtectedModeUCodeStaticMethods.
                                                   reg1_nef_LOAD1_ID_immediate(52));
            boolean oflag;
            oflag = 
                ProtectedModeUCodeStaticMethods.
                    oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.
                                                   reg0_nef_LOAD0_EAX_eax(__cpu.
                                                                            eax),
                                                 ProtectedModeUCodeStaticMethods.
                                                   reg1_nef_LOAD1_ID_immediate(52));
            addr0 = 
                ProtectedModeUCodeStaticMethods.
                    addr0_nef_ADDR_ID_addr0_immediate(0, 2040100);
            __cpu.setOverflowFlag(oflag);
            __cpu.setCarryFlag(cflag);
            __cpu.eax = eax0;
            __cpu.eip += 3;
            __cpu.handleProtectedModeException(e);
            return step;
        }
        // The loaded dword is the left operand of the ADD whose sum ends up in ECX and EBX.
        int reg10;
        reg10 = reg0;
        Segment seg1;
        seg1 = 
            __cpu.ss;
        // ESP and EIP are sampled before the stack write, so the written return address and the
        // new ESP both derive from the same starting values.
        int reg12;
        reg12 = 
            __cpu.esp;
        // reg14 is EIP advanced by the block's full length of 22, the address just past the last
        // instruction, and is the value handed to the stack write.
        int reg14;
        reg14 = 
            ProtectedModeUCodeStaticMethods.
                eip_nef_EIP_UPDATE_eip_x86length(__cpu.eip, 22);
        int eax00;
        int reg04;
        int reg19;
        int reg110;
        int ecx0;
        int edx0;
        int ebx0;
        int esp0;
        int eip01;
        // The stack write comes first, and every other call in this try only computes locals. If
        // it throws, __cpu is unchanged and the catch rebuilds the register results itself.
        try {
            ProtectedModeUCodeStaticMethods.
              memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg1, reg12, reg14);
            eax00 = 
              ProtectedModeUCodeStaticMethods.
                eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.
                                          reg0_nef_LOAD0_ESI_esi(__cpu.
                                                                   esi));
            reg04 = 
              ProtectedModeUCodeStaticMethods.
                reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.
                                         ecx_nef_STORE0_ECX_reg0(reg10));
            // reg19 is EAX times 52, so EAX 2 gives 104. With a loaded dword of 10, the sum
            // reg110, and therefore both ECX and EBX, becomes 114.
            reg19 = 
              ProtectedModeUCodeStaticMethods.
                reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.
                                         eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.
                                                                   reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.
                                                                                                 reg0_nef_LOAD0_EAX_eax(__cpu.
                                                                                                                          eax),
                                                                                               ProtectedModeUCodeStaticMethods.
                                                                                                 reg1_nef_LOAD1_ID_immediate(52))));
            reg110 = 
              ProtectedModeUCodeStaticMethods.
                reg0_nef_ADD_reg0_reg1(reg04, reg19);
            ecx0 = 
              ProtectedModeUCodeStaticMethods.
                ecx_nef_STORE0_ECX_reg0(reg110);
            // EDX takes EDI, and EAX takes ESI through eax00 above. Neither depends on the
            // product, which survives only inside reg19 as the ADD operand.
            edx0 = 
              ProtectedModeUCodeStaticMethods.
                edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.
                                          reg0_nef_LOAD0_EDI_edi(__cpu.
                                                                   edi));
            ebx0 = 
              ProtectedModeUCodeStaticMethods.
                ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.
                                          reg0_nef_LOAD0_ECX_ecx(ecx0));
            // The new ESP and target EIP come from the same seg1, reg12 and reg14 used by the
            // write. CS and the literal -2810 are passed as the call operands.
            esp0 = 
              ProtectedModeUCodeStaticMethods.
                esp_nef_CALL_O32_A32_ss_esp(seg1, reg12);
            eip01 = 
              ProtectedModeUCodeStaticMethods.
                eip_nef_CALL_O32_A32_cs_eip_reg0(__cpu.cs, reg14,
                                                 ProtectedModeUCodeStaticMethods.
                                                   reg0_nef_LOAD0_ID_immediate(-2810));
        } catch (ProcessorException e) {
            // If the stack write faults, this path repeats the register arithmetic of the try and
            // commits EAX, ECX, EDX, EBX and six ADD flags. The call's ESP and EIP are not
            // applied; EIP instead advances by 17 bytes.
            int eax01;
            eax01 = 
              ProtectedModeUCodeStaticMethods.
                eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.
                                          reg0_nef_LOAD0_ESI_esi(__cpu.
                                                                   esi));
            int reg05;
            reg05 = 
              ProtectedModeUCodeStaticMethods.
                reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.
                                         ecx_nef_STORE0_ECX_reg0(reg10));
            int reg128;
            reg128 = 
              ProtectedModeUCodeStaticMethods.
                reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.
                                         eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.
                                                                   reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.
                                                                                                 reg0_nef_LOAD0_EAX_eax(__cpu.
                                                                                                                          eax),
                                                                                               ProtectedModeUCodeStaticMethods.
                                                                                                 reg1_nef_LOAD1_ID_immediate(52))));
            int reg06;
            reg06 = 
              ProtectedModeUCodeStaticMethods.
                reg0_nef_ADD_reg0_reg1(reg05, reg128);
            int ecx1;
            ecx1 = 
              ProtectedModeUCodeStaticMethods.
                ecx_nef_STORE0_ECX_reg0(reg06);
            int edx1;
            edx1 = 
              ProtectedModeUCodeStaticMethods.
                edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.
                                          reg0_nef_LOAD0_EDI_edi(__cpu.
                                                                   edi));
            int ebx1;
            ebx1 = 
              ProtectedModeUCodeStaticMethods.
                ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.
                                          reg0_nef_LOAD0_ECX_ecx(ecx1));
            // reg20 is assigned inside the argument list, so the same addend copy feeds CF, AF and
            // OF below.
            int reg20;
            boolean cflag1;
            cflag1 = 
              ProtectedModeUCodeStaticMethods.
                cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg128,
                                                  reg20 = ProtectedModeUCodeStaticMethods.
                                                    reg2_nef_ADD_reg0(reg05));
            boolean pflag;
            pflag = 
              ProtectedModeUCodeStaticMethods.
                pflag_nef_ADD_O32_FLAGS_reg0(reg06);
            boolean aflag;
            aflag = 
              ProtectedModeUCodeStaticMethods.
                aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg06, reg128, reg20);
            boolean zflag;
            zflag = 
              ProtectedModeUCodeStaticMethods.
                zflag_nef_ADD_O32_FLAGS_reg0(reg06);
            boolean sflag;
            sflag = 
              ProtectedModeUCodeStaticMethods.
                sflag_nef_ADD_O32_FLAGS_reg0(reg06);
            boolean oflag1;
            oflag1 = 
              ProtectedModeUCodeStaticMethods.
                oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg06, reg128, reg20);
            // MEM_RESET is called on both the fault path and the normal path before any flag is
            // committed.
            ProtectedModeUCodeStaticMethods.
              addr0_nef_MEM_RESET();
            __cpu.setOverflowFlag(oflag1);
            __cpu.setSignFlag(sflag);
            __cpu.setZeroFlag(zflag);
            __cpu.setAuxiliaryCarryFlag(aflag);
            __cpu.setParityFlag(pflag);
            __cpu.setCarryFlag(cflag1);
            __cpu.ebx = 
              ebx1;
            __cpu.edx = 
              edx1;
            __cpu.ecx = 
              ecx1;
            __cpu.eax = 
              eax01;
            __cpu.eip += 17;
            __cpu.handleProtectedModeException(e);
            return step;
        }
        // On this path only the ADD's six flags are written. The CF and OF from the multiply are
        // never computed here.
        int reg21;
        boolean cflag;
        cflag = 
            ProtectedModeUCodeStaticMethods.
                cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg19,
                                                  reg21 = ProtectedModeUCodeStaticMethods.
                                                    reg2_nef_ADD_reg0(reg04));
        boolean pflag;
        pflag = 
            ProtectedModeUCodeStaticMethods.
                pflag_nef_ADD_O32_FLAGS_reg0(reg110);
        boolean aflag;
        aflag = 
            ProtectedModeUCodeStaticMethods.
                aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg110, reg19, reg21);
        boolean zflag;
        zflag = 
            ProtectedModeUCodeStaticMethods.
                zflag_nef_ADD_O32_FLAGS_reg0(reg110);
        boolean sflag;
        sflag = 
            ProtectedModeUCodeStaticMethods.
                sflag_nef_ADD_O32_FLAGS_reg0(reg110);
        boolean oflag;
        oflag = 
            ProtectedModeUCodeStaticMethods.
                oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg110, reg19, reg21);
        ProtectedModeUCodeStaticMethods.
            addr0_nef_MEM_RESET();
        // Only here do the ESP and EIP produced for the call reach the processor, after the flags
        // and before the four general registers.
        __cpu.setOverflowFlag(oflag);
        __cpu.setSignFlag(sflag);
        __cpu.setZeroFlag(zflag);
        __cpu.setAuxiliaryCarryFlag(aflag);
        __cpu.setParityFlag(pflag);
        __cpu.setCarryFlag(cflag);
        __cpu.eip = 
            eip01;
        __cpu.esp = 
            esp0;
        __cpu.ebx = 
            ebx0;
        __cpu.edx = 
            edx0;
        __cpu.ecx = 
            ecx0;
        __cpu.eax = 
            eax00;
        return step;
    }
    
    /**
     * Byte length of the block, the same 22 added to EIP to form reg14.
     */
    public int getX86Length() {
        return 22;
    }
    
    /**
     * Instruction count, equal to the step value execute returns.
     */
    public int getX86Count() {
        return 7;
    }
    
    /**
     * Microcode stream for the block, holding 26 entries, the same number as getPositions.
     */
    public int[] getMicrocodes() {
        return new int[]{
                 152, 168, 52, 353, 155, 14, 229, 8484, 169, 205, 0, 208,
                 209, 203, 192, 20, 205, 202, 204, 155, 203, 200, 2, 255,
                 -2810, 472};
    }
    
    /**
     * Each entry is a byte offset paired with the microcode at the same index. The offsets never
     * decrease and end at 22, the value of getX86Length. 3 and 17, the EIP advances used in the
     * two catch blocks, both appear among them.
     */
    public int[] getPositions() {
        return new int[]{
                 3, 3, 3, 3, 3, 9, 9, 9, 9, 9, 9, 11, 11, 13, 13, 13, 13,
                 13, 15, 15, 17, 17, 22, 22, 22, 22};
    }
}
