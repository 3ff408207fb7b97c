/*
 * Runs a fixed sequence of eight x86 instructions in protected mode as one block. Each step goes
 * through a ProtectedModeUCodeStaticMethods helper, and the results stay in locals until the end.
 * execute reads DS and ECX once, does one byte store and two byte loads through DS, builds EAX,
 * EDX, ESI, EDI and AND-based flags, and ends with a conditional jump that yields the new EIP.
 * Each helper that can throw has its own catch, which commits the effects already due, moves EIP
 * to the faulting instruction and passes the exception to the Processor. getPositions,
 * getX86Length and getX86Count describe the same 31-byte, eight-instruction span.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__150235535 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every exit returns this value, normal or exceptional, so the block reports eight
        // instructions even when a fault stops it early.
        int x86Count = 8;
        Segment ds;
        Segment reg0_3473410;
        // DS is read from the Processor once, and the same Segment in ds serves both later loads,
        // so nothing in this block sees a DS change midway.
        reg0_3473410 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int addr0_3473411;
        int reg0_3473421;
        // ECX is captured into reg0_3473421 here, and every later ECX-based address (the store
        // target, ECX+8, ECX+328) is built from this copy. The block never writes ECX, so the copy
        // stays current.
        addr0_3473411 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, reg0_3473421 = cpu.ecx);
        int reg0_3473416;
        // The immediate 0 is the byte stored at DS:[ECX] just below.
        reg0_3473416 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0);
        try
        {
            // This is the first memory access and the first instruction, so if it throws, no
            // register or flag has been changed yet.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(reg0_3473410, addr0_3473411, reg0_3473416);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, reg0_3473421);
            // Adding 0 leaves EIP at the block start, which is the faulting instruction because
            // the store comes first; this catch touches no register.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment reg0_3473426;
        reg0_3473426 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_3473427;
        // This is an absolute address with no base register: MEM_RESET starts a fresh address and
        // the immediate 1889951 is added to it.
        addr0_3473427 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889951);
        int reg0_3473432;
        try
        {
            // A fault here comes after the store, whose memory write has already happened, so only
            // EIP has to move.
            reg0_3473432 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(reg0_3473426, addr0_3473427);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889951);
            // 3 is where the second instruction starts, matching the first boundary value in
            // getPositions.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The loaded byte is kept in temp and later becomes EDI through STORE0_EDI, both on the
        // normal path and in the later catches.
        int temp = reg0_3473432;
        Segment reg0_3473437;
        reg0_3473437 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_3473438;
        addr0_3473438 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889948);
        int reg0_3473443;
        try
        {
            // This second load starts at offset 18. The effects of the instructions before it (EDI
            // from temp, the EDX clear and ESI) are only computed after this point, so the catch
            // below has to build and commit them itself.
            reg0_3473443 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(reg0_3473437, addr0_3473438);
        }
        catch (ProcessorException e)
        {
            int reg0_3473448;
            int reg1_3473449;
            int reg0_3473450;
            // EDX XOR EDX always gives 0, so EDX is cleared, and the PF, ZF and SF values below
            // are all computed from that zero.
            reg0_3473448 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_3473450 = cpu.edx);
            reg1_3473449 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg0_3473450);
            int reg0_3473452;
            reg0_3473452 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_3473448, reg1_3473449);
            int reg0_3473454;
            reg0_3473454 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_3473452);
            int addr0_3473456;
            int addr0_3473460;
            int reg0_3473458;
            // LOAD0_ADDR takes only the address and no segment, so ESI receives the value ECX+328
            // itself. For example, ECX=0x1000 gives ESI=0x1148.
            addr0_3473456 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0_3473421);
            addr0_3473460 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_3473456, 328);
            reg0_3473458 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0_3473460);
            int reg0_3473461;
            reg0_3473461 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_3473458);
            int reg0_3473463;
            reg0_3473463 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temp);
            // The CF and OF helpers take no operand, so their values cannot depend on the XOR
            // result; the AND flags later follow the same pattern.
            boolean cflag_3473464 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_3473472;
            int reg0_3473468;
            int reg1_3473469;
            reg0_3473468 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_3473450);
            reg1_3473469 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg0_3473450);
            int reg0_3473473;
            reg0_3473473 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_3473468, reg1_3473469);
            // The XOR is recomputed from the saved EDX for each of PF, ZF and SF, and each time
            // the result is the same zero.
            pflag_3473472 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_3473473);
            boolean zflag_3473481;
            int reg0_3473477;
            int reg1_3473478;
            reg0_3473477 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_3473450);
            reg1_3473478 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg0_3473450);
            int reg0_3473482;
            reg0_3473482 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_3473477, reg1_3473478);
            zflag_3473481 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_3473482);
            boolean sflag_3473490;
            int reg0_3473486;
            int reg1_3473487;
            reg0_3473486 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_3473450);
            reg1_3473487 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg0_3473450);
            int reg0_3473491;
            reg0_3473491 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_3473486, reg1_3473487);
            sflag_3473490 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_3473491);
            boolean oflag_3473493;
            oflag_3473493 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889948);
            cpu.setOverflowFlag(oflag_3473493 );
            cpu.setSignFlag(sflag_3473490 );
            cpu.setZeroFlag(zflag_3473481 );
            cpu.setParityFlag(pflag_3473472 );
            cpu.setCarryFlag(cflag_3473464 );
            cpu.edi = reg0_3473463;
            cpu.esi = reg0_3473461;
            cpu.edx = reg0_3473454;
            // Flags, EDI, ESI and EDX are committed first, then EIP moves by 18 to the start of
            // the faulting load before the Processor handles the exception.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Although named esi, this holds the byte read from 1889948; it goes into the low byte of
        // EDX below, not into ESI.
        int esi = reg0_3473443;
        int reg0_3473495;
        int addr0_3473496;
        int addr0_3473498;
        int reg0_3473497;
        // EAX becomes the address value ECX+8, built the same way ESI gets ECX+328.
        addr0_3473498 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0_3473421);
        addr0_3473496 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_3473498, 8);
        reg0_3473497 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0_3473496);
        reg0_3473495 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_3473497);
        int reg0_3473501;
        int reg1_3473502;
        int reg0_3473503;
        // EDX is re-read from the Processor here and still has its entry value, because no cpu.edx
        // write has happened on this path.
        reg0_3473501 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_3473503 = cpu.edx);
        reg1_3473502 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg0_3473503);
        int reg0_3473505;
        reg0_3473505 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_3473501, reg1_3473502);
        int reg0_3473511;
        int reg0_3473506;
        reg0_3473506 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_3473505);
        // EDX is cleared first, then STORE0_DL receives both the cleared EDX and the loaded byte
        // to form the new EDX.
        reg0_3473511 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(reg0_3473506, esi);
        int addr0_3473513;
        int reg0_3473516;
        int addr0_3473517;
        int reg0_3473515;
        // ESI is computed only after the load at offset 18 has succeeded, so this value never
        // reaches the Processor if that load fails; that catch builds its own.
        addr0_3473513 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0_3473421);
        addr0_3473517 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_3473513, 328);
        reg0_3473515 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0_3473517);
        reg0_3473516 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_3473515);
        int reg0_3473519;
        reg0_3473519 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temp);
        Segment cs;
        cs = cpu.cs;
        int eip_3473523;
        // The fall-through EIP is the entry EIP plus 31, the full byte length that getX86Length
        // reports.
        eip_3473523 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 31);
        int reg0_3473524;
        // 29 is the jump's immediate offset passed to JZ below; 29 is also the offset at which the
        // jump instruction starts, which its catch uses.
        reg0_3473524 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        boolean zflag_3473525;
        int reg1_3473532;
        int reg0_3473529;
        reg0_3473529 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_3473511);
        reg1_3473532 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(reg0_3473519);
        int reg0_3473533;
        // EDX AND EDI serves as the test, and only ZF from it reaches the jump. For example,
        // EDX=0x7F and EDI=0x80 give 0, so JZ sees ZF set.
        reg0_3473533 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_3473529, reg1_3473532);
        zflag_3473525 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_3473533);
        int eip_3473535;
        try
        {
            // JZ receives the code segment, the fall-through EIP, the offset and ZF, and may throw
            // ProcessorException. Its return value replaces EIP only on the normal path.
            eip_3473535 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip_3473523, reg0_3473524, zflag_3473525);
        }
        catch (ProcessorException e)
        {
            int reg0_3473450;
            int addr0_3473451;
            int addr0_3473453;
            int reg0_3473452;
            // The jump is the last instruction, so every earlier effect is due here: EAX (ECX+8),
            // ESI (ECX+328), EDI, EDX and the AND flags are rebuilt or reused and committed before
            // EIP moves.
            addr0_3473453 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0_3473421);
            addr0_3473451 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_3473453, 8);
            reg0_3473452 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0_3473451);
            reg0_3473450 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_3473452);
            int addr0_3473456;
            int addr0_3473460;
            int reg0_3473458;
            addr0_3473456 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0_3473421);
            addr0_3473460 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_3473456, 328);
            reg0_3473458 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0_3473460);
            int reg0_3473461;
            reg0_3473461 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_3473458);
            boolean cflag_3473464;
            // CF and OF are recomputed here, while PF and SF reuse the AND result reg0_3473533 and
            // ZF reuses zflag_3473525, all computed before the jump.
            cflag_3473464 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_3473472;
            pflag_3473472 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_3473533);
            boolean sflag_3473490;
            sflag_3473490 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_3473533);
            boolean oflag_3473493;
            oflag_3473493 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_3473493 );
            cpu.setSignFlag(sflag_3473490 );
            cpu.setZeroFlag(zflag_3473525 );
            cpu.setParityFlag(pflag_3473472 );
            cpu.setCarryFlag(cflag_3473464 );
            cpu.edi = reg0_3473519;
            cpu.esi = reg0_3473461;
            cpu.edx = reg0_3473511;
            cpu.eax = reg0_3473450;
            // 29 is the start offset of the jump, the boundary just before the final 31 in
            // getPositions.
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean cflag_3473537;
        // These are the flags for the normal path, computed after the jump returned; PF and SF use
        // the same AND result that produced ZF.
        cflag_3473537 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_3473539;
        pflag_3473539 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_3473533);
        boolean sflag_3473543;
        sflag_3473543 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_3473533);
        boolean oflag_3473545;
        oflag_3473545 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // MEM_RESET is called again with its result ignored, as the JZ catch also does, before the
        // state writes.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_3473545 );
        cpu.setSignFlag(sflag_3473543 );
        cpu.setZeroFlag(zflag_3473525 );
        cpu.setParityFlag(pflag_3473539 );
        cpu.setCarryFlag(cflag_3473537 );
        // On the normal path, every Processor write happens here, after every throwing call has
        // returned.
        cpu.eip = eip_3473535;
        cpu.edi = reg0_3473519;
        cpu.esi = reg0_3473516;
        cpu.edx = reg0_3473511;
        cpu.eax = reg0_3473495;
        return x86Count;
    }

    /**
     * This is the byte length of the whole block, equal to the 31 used for the fall-through EIP in
     * execute and to the last getPositions entry.
     */
    public int getX86Length()
    {
        return 31;
    }

    /**
     * This equals x86Count in execute.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Each call returns a new 45-entry array, and entry i lines up with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] is = new int[45];
        is[0] = 8;
        is[1] = 0;
        is[2] = 14;
        is[3] = 308;
        is[4] = 66;
        is[5] = 0;
        is[6] = 14;
        is[7] = 229;
        is[8] = 1889951;
        is[9] = 22;
        is[10] = 206;
        is[11] = 0;
        is[12] = 220;
        is[13] = 217;
        is[14] = 41;
        is[15] = 209;
        is[16] = 191;
        is[17] = 14;
        is[18] = 308;
        is[19] = 229;
        is[20] = 328;
        is[21] = 79;
        is[22] = 207;
        is[23] = 0;
        is[24] = 14;
        is[25] = 229;
        is[26] = 1889948;
        is[27] = 22;
        is[28] = 115;
        is[29] = 0;
        is[30] = 14;
        is[31] = 308;
        is[32] = 3;
        is[33] = 8;
        is[34] = 79;
        is[35] = 155;
        is[36] = 0;
        is[37] = 220;
        is[38] = 223;
        is[39] = 57;
        is[40] = 191;
        is[41] = 2;
        is[42] = 8;
        is[43] = 29;
        is[44] = 45;
        return is;
    }

    /**
     * This array also has 45 entries, never decreasing. Runs of equal values group the microcodes,
     * and the eight distinct values 3, 10, 12, 18, 24, 27, 29 and 31 match getX86Count and end at
     * getX86Length.
     */
    public int[] getPositions()
    {
        int[] is = new int[45];
        is[0] = 3;
        is[1] = 3;
        is[2] = 3;
        is[3] = 3;
        is[4] = 3;
        is[5] = 3;
        is[6] = 10;
        is[7] = 10;
        is[8] = 10;
        is[9] = 10;
        is[10] = 10;
        is[11] = 10;
        is[12] = 12;
        is[13] = 12;
        is[14] = 12;
        is[15] = 12;
        is[16] = 12;
        is[17] = 18;
        is[18] = 18;
        is[19] = 18;
        is[20] = 18;
        is[21] = 18;
        is[22] = 18;
        is[23] = 18;
        is[24] = 24;
        is[25] = 24;
        is[26] = 24;
        is[27] = 24;
        is[28] = 24;
        is[29] = 24;
        is[30] = 27;
        is[31] = 27;
        is[32] = 27;
        is[33] = 27;
        is[34] = 27;
        is[35] = 27;
        is[36] = 27;
        is[37] = 29;
        is[38] = 29;
        is[39] = 29;
        is[40] = 29;
        is[41] = 31;
        is[42] = 31;
        is[43] = 31;
        is[44] = 31;
        return is;
    }

    /**
     * Builds the toString text followed by one "index: value" line per microcode, for example "0:
     * 8" for the first entry.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        String s;
        sb.append(toString()).append('\n');
        int[] temp = getMicrocodes();
        // getMicrocodes builds a new array on each call, so it is fetched once into temp before
        // the loop.
        for (int i = 0; (i < temp.length); i++)
            sb.append(i).append(": ").append(temp[i]).append('\n');
        s = sb.toString();
        return s;
    }
}
