/*
 * Runs a fixed block of nine x86 instructions in protected mode as one straight-line method. The
 * block performs two chained data-segment loads, a byte lookup in a table 1536 bytes past edi, a
 * byte store to [eax], an increment of ebx, and a compare-and-branch against 50. Register results
 * stay in locals and are written to the Processor only at the end, or when a memory access throws.
 * Each catch block commits the registers and flags of the instructions already finished, advances
 * eip by their byte length, and hands the exception to handleProtectedModeException. The length,
 * count, microcode and position accessors describe the same 33-byte, nine-instruction block to the
 * base class.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields; all mutable state lives in the Processor passed to execute, so the same
 * instance can run the block any number of times.
 */
public class FAST_PM_1381397295
    extends ProtectedModeTemplateBlock
{

    /**
     * Every return, whether normal or after an exception, yields x86count. A fault never
     * propagates out of this method: it is passed to handleProtectedModeException once the
     * processor state matches the instructions completed so far.
     */
    public int execute(Processor processor)
    {
        // Must stay equal to getX86Count, since both report the same nine instructions.
        int x86count = 9;
        // ds is read once and passed to every memory access, so all four accesses use the segment
        // as it stood on entry.
        Segment ds = processor.ds;

        // edx = dword [ds:ebx*4 + 1938612]
        Segment ds_nef_LOAD_SEG_DS_ds0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx = processor.ebx;
        // The effective offset is ebx*4 + 1938612. For example, ebx = 3 gives 1938624.
        int addr0_nef_ADDR_4EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1938612), ebx);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds_nef_LOAD_SEG_DS_ds0, addr0_nef_ADDR_4EBX_addr0_ebx);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1938612), ebx);
            // Nothing has completed yet, so eip stays at the block start and no register is
            // committed before the handler runs.
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return x86count;
        }

        // load byte [ds:edx + eax]
        Segment ds_nef_LOAD_SEG_DS_ds1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The loaded dword becomes the new edx only in this local. processor.edx is assigned
        // later, in a catch block or at the end.
        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
        int eax = processor.eax;
        // The address is rebuilt from a MEM_RESET base plus the new edx and eax, so nothing from
        // the first address carries over.
        int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx_nef_STORE0_EDX_reg0), eax);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ds_nef_LOAD_SEG_DS_ds1, addr0_nef_ADDR_EAX_addr0_eax);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx_nef_STORE0_EDX_reg0), eax);
            // The first instruction finished, so its edx result is committed and eip moves 7 bytes
            // past it before the fault is handled.
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.eip += 7;
            processor.handleProtectedModeException(pe);
            return x86count;
        }

        // ecx = edi, edx = loaded byte masked to 0xff, then load byte [ds:ecx + edx + 1536]
        Segment ds_nef_LOAD_SEG_DS_ds2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // ecx takes edi's current value, read directly from the processor, and is kept locally
        // like edx.
        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi((processor.edi)));
        // The loaded byte is merged into edx's low byte and the result is ANDed with 0xff. If the
        // merge produced 0x1234569A, the AND leaves 0x9A, so the index always lies in 0..255.
        int edx_nef_STORE0_EDX_masked = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0, reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xff)));
        // The lookup offset is ecx + edx + 1536, so with an index in 0..255 it falls between
        // edi+1536 and edi+1791.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx_nef_STORE0_ECX_reg0), edx_nef_STORE0_EDX_masked), 1536);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_table;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_table = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ds_nef_LOAD_SEG_DS_ds2, addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException pe) {
            // The AND completes before this load, so the handler rebuilds its flags from the same
            // expression. Carry and overflow come from helpers that take no operands, while
            // parity, zero and sign are derived from the masked value.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0, reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xff)));
        
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0, reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xff)));
        
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0, reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xff)));
        
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx_nef_STORE0_ECX_reg0), edx_nef_STORE0_EDX_masked), 1536);
            processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            // edx and ecx are committed with the AND and move results, matching eip advanced by 18
            // bytes.
            processor.edx = edx_nef_STORE0_EDX_masked;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eip += 18;
            processor.handleProtectedModeException(pe);
            return x86count;
        }

        // store dl to byte [ds:eax]
        Segment ds_nef_LOAD_SEG_DS_ds3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_EAX_addr0_eax_store = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
        // The table byte replaces the low byte of the masked edx. Only that low byte is then
        // extracted as the value to store.
        int edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_masked, reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_table);
        int reg0_nef_LOAD0_DL_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_DL_edx_reg0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(ds_nef_LOAD_SEG_DS_ds3, addr0_nef_ADDR_EAX_addr0_eax_store, reg0_nef_LOAD0_DL_edx);
        } catch (ProcessorException pe) {
            // If the store throws, the handler still commits ebx + 1 together with its INC flags.
            // Carry is taken from the bitwise helper instead, then eip is advanced by 26 bytes.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
        
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        
            boolean pflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
        
            boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
        
            boolean zflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
        
            boolean sflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
        
            boolean oflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
        
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
            processor.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0);
            processor.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
            processor.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_DL_edx_reg0;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            processor.eip += 26;
            processor.handleProtectedModeException(pe);
            return x86count;
        }
        // ebx + 1 is computed once here and reused by the compare and the final write-back.
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));

        // compare ebx with 50 and branch back while not equal
        Segment cs = (processor.cs);
        // eip plus the block length of 33 is the address just past the block, and the branch
        // helper works from it.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length((processor.eip), 33);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0);
        int reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(50);
        // The compare subtracts 50 from the incremented ebx. For example, ebx = 49 on entry
        // becomes 50, the difference is 0, and zflag comes out true.
        int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx, reg1_nef_LOAD1_ID_immediate);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try {
            // Only the branch helper can throw in this section; the subtraction and zero flag are
            // computed before the try.
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O32_FLAGS_reg0);
        } catch (ProcessorException pe) {
            // reg2 holds the pre-subtraction operand, which carry, auxiliary-carry and overflow
            // need alongside the difference and the immediate 50.
            int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx);
        
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_ID_immediate);
        
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_DL_edx_reg0;
            processor.ecx = ecx_nef_STORE0_ECX_reg0;
            // At this point ebx, edx and ecx are committed with all compare flags, and eip sits 31
            // bytes into the block.
            processor.eip += 31;
            processor.handleProtectedModeException(pe);
            return x86count;
        }
        // These are the same flag computations as in the catch block, but here they run only after
        // the branch helper returned normally.
        int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx);
    
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_ID_immediate);
    
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
    
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
    
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
    
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
    
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // eip is replaced by whatever the JNZ helper returned, not incremented, so the next block
        // starts at the branch target or the fall-through.
        processor.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        // The three register write-backs happen only here on the normal path, after all nine
        // instructions have completed.
        processor.ebx = ebx_nef_STORE0_EBX_reg0;
        processor.edx = edx_nef_STORE0_DL_edx_reg0;
        processor.ecx = ecx_nef_STORE0_ECX_reg0;
        return x86count;
    }

    public int getX86Length()
    {
        // Agrees with the 33 passed to the eip update in execute and with the last getPositions
        // entry.
        return 33;
    }

    public int getX86Count()
    {
        // Agrees with x86count in execute and with the number of distinct values in getPositions.
        return 9;
    }

    public int[] getMicrocodes()
    {
        // Holds 47 entries that must stay index-aligned with the 47 entries of getPositions;
        // changing one array's length or order without the other breaks that pairing.
        int array[] = new int[47];
        array[0]=14;
        array[1]=229;
        array[2]=-27468;
        array[3]=330;
        array[4]=169;
        array[5]=209;
        array[6]=0;
        array[7]=14;
        array[8]=309;
        array[9]=307;
        array[10]=22;
        array[11]=115;
        array[12]=0;
        array[13]=220;
        array[14]=168;
        array[15]=255;
        array[16]=57;
        array[17]=209;
        array[18]=191;
        array[19]=208;
        array[20]=205;
        array[21]=14;
        array[22]=308;
        array[23]=309;
        array[24]=229;
        array[25]=1536;
        array[26]=22;
        array[27]=115;
        array[28]=0;
        array[29]=199;
        array[30]=54;
        array[31]=200;
        array[32]=170;
        array[33]=110;
        array[34]=14;
        array[35]=307;
        array[36]=66;
        array[37]=0;
        array[38]=199;
        array[39]=168;
        array[40]=50;
        array[41]=16;
        array[42]=167;
        array[43]=2;
        array[44]=8;
        array[45]=2;
        array[46]=23;
        return array;
    }

    public int[] getPositions()
    {
        // Values never decrease, running from 7 to 33 in nine distinct steps, which matches
        // getX86Count and getX86Length. The eip offsets used by execute's catch blocks (7, 18, 26,
        // 31) each appear among them.
        int array[] = new int[47];
        array[0]=7;
        array[1]=7;
        array[2]=7;
        array[3]=7;
        array[4]=7;
        array[5]=7;
        array[6]=7;
        array[7]=10;
        array[8]=10;
        array[9]=10;
        array[10]=10;
        array[11]=10;
        array[12]=10;
        array[13]=16;
        array[14]=16;
        array[15]=16;
        array[16]=16;
        array[17]=16;
        array[18]=16;
        array[19]=18;
        array[20]=18;
        array[21]=25;
        array[22]=25;
        array[23]=25;
        array[24]=25;
        array[25]=25;
        array[26]=25;
        array[27]=25;
        array[28]=25;
        array[29]=26;
        array[30]=26;
        array[31]=26;
        array[32]=26;
        array[33]=28;
        array[34]=28;
        array[35]=28;
        array[36]=28;
        array[37]=28;
        array[38]=31;
        array[39]=31;
        array[40]=31;
        array[41]=31;
        array[42]=31;
        array[43]=33;
        array[44]=33;
        array[45]=33;
        array[46]=33;
        return array;
    }
}
