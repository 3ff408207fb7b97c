/*
 * Runs nine x86 instructions, 33 bytes, as one protected-mode block, staging register and flag
 * results in locals and writing them to the Processor at the end. execute copies ESI to EDI,
 * shifts it right by 13, loads a dword through DS from a table at 1890416 indexed by it, loads a
 * byte at EDI+ESI into BL, sign-extends it to BX, subtracts 12 from EBP, adds BX and then one to
 * SI, and branches on the subtraction's sign. A ProcessorException at a load or at the branch
 * commits only the earlier instructions, moves EIP to the faulting one and passes the exception
 * on. getMicrocodes and getPositions give two parallel 43-entry descriptions of the block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Each instance stands for this one fixed instruction run; the class declares no fields, so all
 * input comes from the Processor handed to execute.
 */
public class FAST_PM_255234339 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9 on every path, whether the block completes or stops at a fault. ESI is read once
     * into esi, so every recomputation in the catch blocks starts from the same original value
     * while cpu.esi stays untouched until a commit.
     */
    public int execute(Processor cpu)
    {
        int totalCycles = 9;
        Segment seg;
        // The DS segment is kept in seg and reused for the second load, so both memory reads go
        // through the same segment.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg = cpu.ds);
        int esi;
        // EDI becomes ESI shifted right by 13, and the table address is built from the immediate
        // 1890416 and that shifted value; for ESI 0x00012000 the shift gives EDI 9. Nothing is
        // written to cpu yet.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int dwordValue;
        try
        {
            // First possible fault: the dword read through DS, whose result becomes the new EDI.
            dwordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            // commit the shift of edi before reporting the fault
            int shiftedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The five SHR flags are rebuilt from the original esi rather than from shiftedEdi,
            // repeating the same move and shift, and each helper also takes the current flag value
            // from cpu.
            boolean cflag_nef_SHR_O32_FLAGS = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags and EDI are committed only after every value above has been computed, so the
            // handler sees the state after the shift and nothing later.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS);
            cpu.edi = shiftedEdi;
            // Five bytes is the end of the shift and the start of the faulting load, so EIP points
            // at the instruction that faulted.
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return totalCycles;
        }
        // Reuses the DS segment read at the start of the block.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg);
        int edi;
        // The loaded dword is stored into edi here and kept for both the final commit and the
        // second fault path; the byte address is that new EDI plus the original ESI.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dwordValue)), esi);
        int byteValue;
        try
        {
            // Second possible fault: the byte read at EDI+ESI.
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException pe)
        {
            // The move, shift and dword load have completed, but nothing after them has, so the
            // flags are still those of the SHR, recomputed from esi as in the first handler.
            boolean cflag_nef_SHR_O32_FLAGS = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi), esi);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS);
            // EDI gets the loaded dword rather than the shifted value, because the load that
            // replaced it finished before this fault.
            cpu.edi = edi;
            // Twelve bytes is the start of the byte load that faulted.
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe);
            return totalCycles;
        }
        int ebx_nef_BL;
        // The byte goes into BL of the old EBX, then BL is sign-extended into BX; for byte 0xF0,
        // BX becomes 0xFFF0, while the BX store is also given the rest of EBX.
        int ebx_nef_BX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_BL = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx,
                byteValue),
                ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx_nef_BL)));
        int reg0_nef_EBP;
        int reg1_nef;
        int reg0_nef_SUB;
        // EBP minus 12 is kept in reg0_nef_SUB, and its operands in reg0_nef_EBP and reg1_nef,
        // because the flag helpers further down need all three; for EBP 8 the result is -4.
        int ebp_nef = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_EBP = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
                reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
        int esi_nef0;
        // SI becomes SI+BX and then that value plus one, both as 16-bit stores into ESI; with SI
        // 0x0005 and BX 0xFFF0 the sum is 0xFFF5 and the increment gives 0xFFF6. esi_nef0 keeps
        // the middle value so the branch fault path can redo only the increment.
        int esi_nef1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx_nef_BX))),
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef0)));
        Segment cs = cpu.cs;
        // The fall-through EIP is the current EIP advanced past all 33 bytes of the block.
        int eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 33);
        // The branch operand 16859 is loaded as an immediate and handed, with CS and the
        // fall-through EIP, to the JNS helper.
        int jumpTarget = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16859);
        // The branch tests the sign of the subtraction result: for EBP 8, 8-12 is negative, the
        // sign flag is set and JNS does not jump, while for EBP 20 the result 8 leaves it clear
        // and the jump is taken.
        boolean sflag_nef_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB);
        int eip;
        try
        {
            // Third possible fault, inside the branch helper that is given CS; nothing has been
            // committed when it throws.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip_x86length, jumpTarget, sflag_nef_SUB_O32_FLAGS);
        }
        catch (ProcessorException pe)
        {
            // Every instruction before the branch has completed, so all register results are
            // committed here and the six SUB flags are set, including the auxiliary flag that the
            // SHR paths do not write.
            int ebp_nef0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB);
            int esi_nef2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef0)));
            int reg2_nef;
            // reg2_nef holds the subtraction's first operand for the carry, auxiliary and overflow
            // helpers, which need both operands and the result.
            boolean cflag_nef_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_EBP),
                    reg1_nef);
            boolean pflag_nef_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB);
            boolean aflag_nef_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB, reg1_nef, reg2_nef);
            boolean zflag_nef_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB);
            boolean oflag_nef_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB, reg1_nef, reg2_nef);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS);
            cpu.edi = edi;
            cpu.esi = esi_nef2;
            cpu.ebp = ebp_nef0;
            cpu.ebx = ebx_nef_BX;
            // Twenty-seven bytes is the start of the branch, the last instruction in the block.
            cpu.eip += 27;
            cpu.handleProtectedModeException(pe);
            return totalCycles;
        }
        int reg2_nef;
        // On success the same SUB flags are built as in the branch fault path; they replace every
        // flag the SHR would have set, so SHR flags are never written on this path.
        boolean cflag_nef_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_EBP),
                reg1_nef);
        boolean pflag_nef_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB);
        boolean aflag_nef_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB, reg1_nef, reg2_nef);
        boolean zflag_nef_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB);
        boolean oflag_nef_SUB_O32_FLAGS = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB, reg1_nef, reg2_nef);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS);
        // Registers and EIP are written only after every step that can throw has passed, so a
        // fault anywhere above leaves cpu with just its handler's partial commit.
        cpu.eip = eip;
        cpu.edi = edi;
        cpu.esi = esi_nef1;
        cpu.ebp = ebp_nef;
        cpu.ebx = ebx_nef_BX;
        return totalCycles;
    }
    
    /**
     * Matches the 33 used for the fall-through EIP and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 33;
    }
    
    /**
     * Matches totalCycles and the nine distinct offsets listed by getPositions.
     */
    public int getX86Count()
    {
        return 9;
    }
    
    /**
     * Builds a new 43-entry array on each call, parallel to getPositions; the immediates used in
     * execute (13, 1890416, 12, 16859) appear among its entries.
     */
    public int[] getMicrocodes()
    {
        int mcodes[] = new int[43];
        mcodes[0] = 204;
        mcodes[1] = 206;
        mcodes[2] = 208;
        mcodes[3] = 26;
        mcodes[4] = 13;
        mcodes[5] = 96;
        mcodes[6] = 206;
        mcodes[7] = 210;
        mcodes[8] = 14;
        mcodes[9] = 229;
        mcodes[10] = 1890416;
        mcodes[11] = 334;
        mcodes[12] = 169;
        mcodes[13] = 206;
        mcodes[14] = 0;
        mcodes[15] = 14;
        mcodes[16] = 314;
        mcodes[17] = 313;
        mcodes[18] = 22;
        mcodes[19] = 81;
        mcodes[20] = 0;
        mcodes[21] = 131;
        mcodes[22] = 111;
        mcodes[23] = 15;
        mcodes[24] = 48;
        mcodes[25] = 83;
        mcodes[26] = 20;
        mcodes[27] = 40;
        mcodes[28] = 35;
        mcodes[29] = 48;
        mcodes[30] = 54;
        mcodes[31] = 40;
        mcodes[32] = 56;
        mcodes[33] = 241;
        mcodes[34] = 168;
        mcodes[35] = 12;
        mcodes[36] = 16;
        mcodes[37] = 257;
        mcodes[38] = 167;
        mcodes[39] = 2;
        mcodes[40] = 255;
        mcodes[41] = 16859;
        mcodes[42] = 422;
        return mcodes;
    }
    
    public int[] getPositions()
    {
        // Entry i is the byte offset at which the instruction for microcode i ends; the values
        // never decrease, and 5, 12 and 27, the EIP advances used by the fault handlers, each
        // appear here as the end of the instruction before a fault.
        int pos[] = new int[43];
        pos[0] = 2;
        pos[1] = 2;
        pos[2] = 5;
        pos[3] = 5;
        pos[4] = 5;
        pos[5] = 5;
        pos[6] = 5;
        pos[7] = 5;
        pos[8] = 12;
        pos[9] = 12;
        pos[10] = 12;
        pos[11] = 12;
        pos[12] = 12;
        pos[13] = 12;
        pos[14] = 12;
        pos[15] = 15;
        pos[16] = 15;
        pos[17] = 15;
        pos[18] = 15;
        pos[19] = 15;
        pos[20] = 15;
        pos[21] = 19;
        pos[22] = 19;
        pos[23] = 19;
        pos[24] = 22;
        pos[25] = 22;
        pos[26] = 22;
        pos[27] = 22;
        pos[28] = 22;
        pos[29] = 24;
        pos[30] = 24;
        pos[31] = 24;
        pos[32] = 24;
        pos[33] = 27;
        pos[34] = 27;
        pos[35] = 27;
        pos[36] = 27;
        pos[37] = 27;
        pos[38] = 27;
        pos[39] = 33;
        pos[40] = 33;
        pos[41] = 33;
        pos[42] = 33;
        return pos;
    }
    
    /**
     * Lists toString followed by one "index: value" line per microcode, calling getMicrocodes
     * afresh for the values.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int mcodes[] = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++)
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        return sb.toString();
    }
    
}
