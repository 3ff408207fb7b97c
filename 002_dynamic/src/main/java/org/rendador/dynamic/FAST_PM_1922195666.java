/*
 * Runs three x86 instructions, 12 bytes in all, as one protected-mode block. A value read through
 * the ds-derived segment at an address built from ebx and 8 goes through ecx_nef_STORE0_ECX_reg0
 * to become the new ecx. addr0_nef_ADDR_4ECX_addr0_ecx then builds an address from that value,
 * which gives esi. A jump computed from cs, the updated eip and the immediate 44 gives the new
 * eip. eip, esi and ecx stay in locals until the jump succeeds and are then written to the
 * Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1922195666 extends ProtectedModeTemplateBlock {
    /**
     * Returns 3 on the normal path and from both catch blocks.
     */
    public int execute(Processor processor) {
        int x86_count = 3;
        
        // These are assigned only at the end of the inner block, so the catch paths, which return
        // earlier, never read them.
        int eip;
        int esi;
        int ecx;
        {
            Segment seg0;
            seg0 = processor.ds;
            Segment seg1;
            seg1 = seg0;
            Segment seg2;
            seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg1);
            int addr0;
            addr0 = 0;
            int reg0;
            reg0 = processor.ebx;
            int addr1;
            addr1 = reg0;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, addr1);
            int addr2;
            addr2 = addr0;
            int imm;
            imm = 8;
            // The address chain is 0, then ebx through addr0_nef_ADDR_EBX_addr0_ebx, then the byte
            // immediate 8, all paired with the ds-derived segment.
            addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr2, imm);
            int addr3;
            addr3 = addr2;
            
            int reg1;
            try {
                reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr3);
            } catch (ProcessorException pe) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, processor.ebx), 8);
                processor.eip = processor.eip + 0;
                processor.handleProtectedModeException(pe);
                return x86_count;
            }
            int reg2;
            reg2 = reg1;
            
            int reg3;
            reg3 = reg2;
            int reg4;
            // reg4 is the new ecx: it feeds the address used for esi and is what processor.ecx
            // receives on the jump's fault path and at the end.
            reg4 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg3);
            int addr4;
            addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int imm0;
            imm0 = 0;
            addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr4, imm0);
            int reg6;
            reg6 = reg4;
            addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(addr4, reg6);
            
            int reg7;
            // This call takes only the address value, with no segment, and execute does not wrap
            // it in a try.
            reg7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr4);
            int reg8;
            reg8 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg7);
            Segment seg3;
            seg3 = processor.cs;
            int reg12;
            reg12 = processor.eip;
            int reg14;
            // Passes the current eip together with 12, the same value getX86Length returns; the
            // result is the base handed to the jump.
            reg14 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg12, 12);
            int reg15;
            reg15 = reg14;
            int reg16;
            reg16 = 44;
            int reg17;
            reg17 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(reg16);
            int reg18;
            reg18 = reg17;
            
            int reg19;
            try {
                reg19 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg3, reg15, reg18);
            } catch (ProcessorException pe) {
                // esi is recomputed from reg4 along the same call chain that produced reg8, then
                // written with ecx before the handler runs.
                int faultEsi;
                faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(
                                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(
                                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                                                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0),
                                        reg4)));
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor.esi = faultEsi;
                processor.ecx = reg4;
                processor.eip = processor.eip + 10;
                processor.handleProtectedModeException(pe);
                return x86_count;
            }
            eip = reg19;
            
            esi = reg8;
            ecx = reg4;
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        }
        // Committed only after the jump has returned without a ProcessorException.
        processor.eip = eip;
        processor.esi = esi;
        processor.ecx = ecx;
        
        return x86_count;
    }

    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 3;
    }
    
    /**
     * Has 18 entries, the same count as getPositions.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[18];
        ucodes[0] = 14;
        ucodes[1] = 310;
        ucodes[2] = 3;
        ucodes[3] = 8;
        ucodes[4] = 169;
        ucodes[5] = 205;
        ucodes[6] = 0;
        ucodes[7] = 14;
        ucodes[8] = 229;
        ucodes[9] = 0;
        ucodes[10] = 328;
        ucodes[11] = 79;
        ucodes[12] = 207;
        ucodes[13] = 0;
        ucodes[14] = 2;
        ucodes[15] = 8;
        ucodes[16] = 44;
        ucodes[17] = 70;

        return ucodes;
    }

    /**
     * Groups end at 3, 10 and 12; 12 matches getX86Length and 10 is the eip offset used on the
     * jump's fault path.
     */
    public int[] getPositions() {
        int[] positions = new int[18];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 10;
        positions[8] = 10;
        positions[9] = 10;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 12;
        positions[17] = 12;

        return positions;
    }
}
